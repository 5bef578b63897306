/*
 * Plain mutable holder of a width, a height and a float scale.
 */
package app.core;

public final class Size3 {
    public int width;
    public int height;
    public float scale;
}
