/*
 * Mutable pixel point; copy gives an independent point, and length gives the distance from the
 * origin, e.g. (3, 4) gives 5.
 */
package app.core;

/** A point on a drawing, in pixels. */
public final class Point2 {
    public float x;
    public float y;

    public Point2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final Point2 copy() {
        return new Point2(this.x, this.y);
    }

    public final float length() {
        return (float) Math.hypot(this.x, this.y);
    }
}
