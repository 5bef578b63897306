package app.core;

/**
 * The pixels per radian of the source map when a globe is drawn from it.
 */
public final class BlurScale {
    public final double factor;

    public BlurScale(double factor) {
        this.factor = factor;
    }
}
