package app.core;

/** A display cutout's rectangle, in pixels. */
public final class CutoutRect {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
