package app.core;

/**
 * A moon: one of the constants of an enum per planet. Its period is in days, its mass in kg.
 */
public interface Body2 extends OrbitTarget {
    int ordinal();

    /**
     * Sidereal period of the orbit in days, from the mean motion of the elements.
     */
    default double getPeriodDays() {
        return getMeanMotion();
    }

    default double getMeanMotion() {
        return rotationPeriod();
    }

    default double rotationPeriod() {
        return getRadius();
    }

    default double getRadius() {
        return getOrbitalPeriodInDays();
    }

    default double getOrbitalPeriodInDays() {
        CelestialBody4 orbit = getPosition(EphemerisProvider.getInstance().currentContext());
        return orbit == null ? Double.NaN : orbit.periodDays();
    }

    default Double getMass() {
        Number mass = getNumber("massInKg");
        return mass == null ? null : Double.valueOf(mass.doubleValue());
    }
}
