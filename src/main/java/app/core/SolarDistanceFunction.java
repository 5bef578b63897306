package app.core;

/**
 * evaluate is zero exactly where the body's altitude at t (radians, from the observer) equals offset.
 */
public final class SolarDistanceFunction implements Function2 {
    public final double offset;
    public final MoonBody source;

    public SolarDistanceFunction(MoonBody moonBody, double offset) {
        this.source = moonBody;
        this.offset = offset;
    }

    @Override
    public final double evaluate(double t) {
        return this.source.getPositionAtJd(t).altitude - this.offset;
    }
}
