/*
 * Models the Sun as a single-instance body. Its physical constants are filled into a shared
 * PersistentValue once, in the static block. getConstant and getProperty look values up there by
 * key, while getMass returns the mass as a literal matching the stored "massInKg" entry. geocode
 * builds a SolarObserver for a context and two coordinates.
 */
package app.core;

import java.util.Arrays;
import java.util.List;

public enum Sun implements GeoLookup, CelestialBody2 {
    THE_INSTANCE;

    /**
     * Filled only in the static block below; both getters read it with index 0.
     */
    public static final PersistentValue constants = new PersistentValue(6);

    static {
        constants.put("radiusInKm", Double.valueOf(696342.0d));
        constants.put("massInKg", Double.valueOf(1.98855E30d));
        constants.setSymbol("☉");
        constants.put("temperatureInK", Double.valueOf(5778.0d));
        constants.put("luminosity", Double.valueOf(3.851030264910911E26d));
    }

    @Override
    public final String getSymbol() {
        // Looks up a string under "sun", falling back to "Sun".
        return AstroUtils.getStringOrDefault("sun", "Sun");
    }

    @Override
    public final Number getConstant(String str) {
        return constants.getNumber(0, str);
    }

    @Override
    public final List getBodies() {
        // Arrays.asList gives a fixed-size list backed by a new array of the Planet constants.
        return Arrays.asList(Planet.values());
    }

    @Override
    public final String getName() {
        return "Sun";
    }

    @Override
    public final Ephemeris geocode(BodyContext bodyContext, double d5, double d6) {
        return new SolarObserver(d5, d6, 0, bodyContext);
    }

    @Override
    public final double getMass() {
        return 1.98855E30d;
    }

    @Override
    public final Double getMagnitude() {
        return DefaultValues.defaultMagnitude(this);
    }

    @Override
    public final Object getProperty(String str) {
        // This reads the entry stored under the given key.
        return constants.getValue(0, str);
    }
}
