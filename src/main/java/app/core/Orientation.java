package app.core;

/** Takes the device orientation (azimuth, pitch, roll in radians) and hands out adjusted values. */
public interface Orientation {
    void onOrientationChanged(float[] angles);

    /** Writes the adjusted azimuth, pitch and roll into out; NaN where none is known yet. */
    void adjust(float[] out);
}
