package app.core;

/**
 * A body above the horizon and its observer at the time and place of the "now visible" lists.
 * Entries order by altitude, highest first.
 */
public final class BodyEntry implements Comparable<BodyEntry> {

    public final CelestialBody body;
    public final Ephemeris observer;

    public BodyEntry(CelestialBody body, Ephemeris observer) {
        this.body = body;
        this.observer = observer;
    }

    /** Altitude above the horizon in radians (refraction not applied). */
    public final double altitude() {
        if (observer instanceof AbstractObserver) {
            return ((AbstractObserver) observer).getHorizonPosition().altitude;
        }
        return Double.NaN;
    }

    @Override
    public int compareTo(BodyEntry other) {
        int c = Double.compare(other.altitude(), altitude());
        return c != 0 ? c : Integer.compare(body.ordinal(), other.body.ordinal());
    }
}
