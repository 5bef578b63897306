package app.core;

/**
 * A body with bodies around it: the Sun, a star, a planet. Its mass is in kg.
 */
public interface CelestialBody2 extends CentralBody {
    default double getMass() {
        Number mass = getNumber("massInKg");
        if (mass == null) {
            mass = getNumber("");
        }
        return mass == null ? Double.NaN : mass.doubleValue();
    }

    /**
     * Density in g/cm³, as getDensity.
     */
    default Double getRadius() {
        return CelestialBody5.alias(this, "getRadius", this::getDensity, () -> CelestialBody5.densityOf(this));
    }

    @Override
    default Double getMagnitude() {
        return CelestialBody5.alias(this, "getMagnitude", this::getRadius, () -> CelestialBody5.densityOf(this));
    }

    /**
     * The star's luminosity in units of the Sun's; null when unknown.
     */
    default Double getHabitability() {
        Number luminosity = getNumber("luminosity");
        return luminosity == null ? null : Double.valueOf(luminosity.doubleValue() / 3.828e26);
    }

    default String formatName() {
        return getLabel();
    }
}
