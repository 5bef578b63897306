/*
 * Mutable pair of long coordinates with value equality; equal points always hash alike because
 * hashCode combines the same two fields that equals compares, as 31 × hash(x) + hash(y).
 */
package app.core;

public final class LongPoint {
    public long x;
    public long y;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LongPoint)) {
            return false;
        }
        LongPoint l = (LongPoint) obj;
        return this.x == l.x && this.y == l.y;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.x) * 31 + Long.hashCode(this.y);
    }

    @Override
    public final String toString() {
        return "PointL(" + this.x + ", " + this.y + ")";
    }
}
