package app.core;

/**
 * A point or vector of the plane in float, as the smooth curves of the world map use them. The
 * combinations follow the tridiagonal solution for the Bézier controls there: lerpTo(f, o) is
 * this + f·o and addScaled(f, o) is this − f·o.
 */
public final class Vec2 {

    public final float x;
    public final float y;

    public Vec2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final Vec2 scale(float factor) {
        return new Vec2(x * factor, y * factor);
    }

    /** this + factor · other. */
    public final Vec2 lerpTo(float factor, Vec2 other) {
        return new Vec2(x + factor * other.x, y + factor * other.y);
    }

    /** this − factor · other. */
    public final Vec2 addScaled(float factor, Vec2 other) {
        return new Vec2(x - factor * other.x, y - factor * other.y);
    }

    public final Vec2 plus(Vec2 other) {
        return new Vec2(x + other.x, y + other.y);
    }

    public final Vec2 minus(Vec2 other) {
        return new Vec2(x - other.x, y - other.y);
    }

    public final float length() {
        return (float) Math.hypot(x, y);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vec2 && ((Vec2) o).x == x && ((Vec2) o).y == y;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(x) * 31 + Float.floatToIntBits(y);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
