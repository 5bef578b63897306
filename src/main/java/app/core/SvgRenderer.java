/*
 * Renderer for the svg element, carrying four public CssLength style fields.
 */
package app.core;

public final class SvgRenderer extends BaseRenderer {
    public CssLength primaryStyle;
    public CssLength secondaryStyle;
    public CssLength tertiaryStyle;
    public CssLength quaternaryStyle;

    @Override
    public final String getTagName() {
        return "svg";
    }
}
