package app.core;

/** The map rectangle a curve is drawn into, and the path built for it. */
public final class DrawContext {
    public Object path = null;
    public int originX;
    public int originY;
    public int width;
    public int height;
}
