/*
 * Mutable pair of float coordinates; neither constructor sets x or y, so both start at 0.
 */
package app.core;

public final class FloatPair {
    public float x;
    public float y;

    public FloatPair() {
    }

    public FloatPair(int i) {
    }
}
