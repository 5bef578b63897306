package app.core;

/** A source of device orientation for a compass overlay. */
public interface OrientationProvider {
    /** Starts sending orientation to the overlay; returns whether a sensor is there. */
    boolean start(CompassOverlay overlay);

    void stop();
}
