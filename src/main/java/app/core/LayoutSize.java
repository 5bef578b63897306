package app.core;

/** The size in pixels a widget is drawn at. */
public final class LayoutSize {
    public final int width;
    public final int height;

    public LayoutSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
