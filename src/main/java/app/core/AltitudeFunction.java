package app.core;

/**
 * A value of the sky at an instant, e.g. the altitude of a body.
 */
public interface AltitudeFunction {
    double valueAt(BodyContext time);
}
