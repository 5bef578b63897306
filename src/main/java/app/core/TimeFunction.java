package app.core;

/**
 * A quantity of an observed body as a function of time (Julian centuries of TT), to be minimised:
 * mode 1 is the negative altitude (least at culmination), mode 0 the size of the hour angle
 * (least at the meridian passage). The events' source must be an AbstractObserver.
 */
public final class TimeFunction {
    public final SolarEvents events;
    public final int mode;

    public TimeFunction(SolarEvents events, int mode) {
        this.events = events;
        this.mode = mode;
    }

    public final double valueAt(double time) {
        AbstractObserver observer = (AbstractObserver) this.events.source;
        if (this.mode == 1) {
            return -observer.getPositionAtJd(time).altitude;
        }
        OrbitalState place = observer.getPositionAt(time, true);
        BodyContext instant = EphemerisProvider.getInstance().atJulianDay(time, true);
        double hourAngle = TimeUtil.siderealTime(instant, true) + observer.longitudeRad - place.longitude;
        return Math.abs(AngleMath.wrap(hourAngle + Math.PI, 2.0 * Math.PI) - Math.PI);
    }
}
