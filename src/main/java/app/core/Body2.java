package app.core;

/**
 * A moon: one of the constants of an enum per planet. Its period is in days, its mass in kg.
 */
public interface Body2 extends OrbitingBody {
    int ordinal();

    /**
     * Sidereal period of the orbit in days.
     */
    @Override
    default double getPeriodDays() {
        return CelestialBody5.alias(this, "getPeriodDays", this::getMeanMotion, this::orbitPeriod);
    }

    default double getMeanMotion() {
        return CelestialBody5.alias(this, "getMeanMotion", this::rotationPeriod, this::orbitPeriod);
    }

    default double rotationPeriod() {
        return CelestialBody5.alias(this, "rotationPeriod", this::getRadius, this::orbitPeriod);
    }

    default double getRadius() {
        return CelestialBody5.alias(this, "getRadius", this::getOrbitalPeriodInDays, this::orbitPeriod);
    }

    default double getOrbitalPeriodInDays() {
        return CelestialBody5.alias(this, "getOrbitalPeriodInDays", this::getPeriodDays, this::orbitPeriod);
    }

    default Double getMass() {
        Number mass = getNumber("massInKg");
        return mass == null ? null : Double.valueOf(mass.doubleValue());
    }
}
