package app.core;

/**
 * A body with an orbit around a central body.
 */
public interface OrbitTarget extends CelestialBody5 {
    /**
     * Sidereal period of the orbit in days.
     */
    default double getPeriodDays() {
        return orbitPeriod();
    }

    default double orbitPeriod() {
        CelestialBody4 orbit = getPosition(EphemerisProvider.getInstance().currentContext());
        return orbit == null ? Double.NaN : orbit.periodDays();
    }

    /**
     * The place of the body at time, relative to its central body.
     */
    default ResolvedState stateAt(BodyContext time) {
        return new ResolvedState(getPosition(time).positionAt(time.julianCenturies()));
    }
}
