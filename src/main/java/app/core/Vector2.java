package app.core;

/**
 * A mutable point of the plane in double, reused across a loop to avoid allocation. kind is a tag
 * of its use (2: a source point, 3: its projection).
 */
public final class Vector2 {

    public final int kind;
    public double x;
    public double y;

    public Vector2(int kind) {
        this.kind = kind;
    }

    public Vector2(double x, double y) {
        this.kind = 0;
        this.x = x;
        this.y = y;
    }

    public final Vector2 set(double x, double y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public final double length() {
        return Math.hypot(x, y);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
