/*
 * Render state that reports type "line" and holds four CssLength values, which stay null until
 * assigned.
 */
package app.core;

public final class LineElement extends RenderState {

    public CssLength first,second,third,fourth;

    public LineElement() {
    }

    @Override
    public final String getType() {
        return "line";
    }
}
