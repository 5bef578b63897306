/*
 * Sums into width the measured width of every line passed to addWidth, using the host render
 * state's fill paint; it starts at zero and nothing here resets it.
 */
package app.core;

public final class TextWidthMeasurer extends ExoplanetRange {

    public final RequestParams host;
    public float width;

    public TextWidthMeasurer(RequestParams host) {
        this.host = host;
        this.width = 0f;
    }

    @Override
    public final void addWidth(String line) {
        this.width += ((SvgRenderState) this.host.renderState).fillPaint.measureText(line);
    }
}
