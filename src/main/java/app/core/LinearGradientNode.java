/*
 * A linear SVG gradient whose x1, y1, x2 and y2 lengths set its axis, written as the
 * linearGradient tag.
 */
package app.core;

public final class LinearGradientNode extends GradientNode {
    public CssLength x1;
    public CssLength x2;
    public CssLength y1;
    public CssLength y2;

    @Override
    public final String getSvgTag() {
        return "linearGradient";
    }
}
