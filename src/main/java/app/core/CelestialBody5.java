package app.core;

import java.util.Collections;
import java.util.List;

/**
 * A body of the sky: its name, its tables of properties and its orbit. Each value is asked for
 * under several method names; an implementation overrides one of them and the defaults lead the
 * others to it.
 */
public interface CelestialBody5 {
    String getName();

    /**
     * The localized name.
     */
    default String getLabel() {
        return displayName();
    }

    default String displayName() {
        return getLocalizedName();
    }

    default String getLocalizedName() {
        return getTitle();
    }

    default String getTitle() {
        return normalizedKey();
    }

    default String normalizedKey() {
        return getSymbol();
    }

    default String getSymbol() {
        return AstroUtils.getStringOrDefault(getName().toLowerCase(), getName());
    }

    default String create() {
        return getLabel();
    }

    default String getAngle() {
        return getLabel();
    }

    /**
     * A number of the body's table, e.g. "radiusInKm"; null when the table has none.
     */
    default Number getNumber(String key) {
        return getConstant(key);
    }

    default Number getConstant(String key) {
        return getPropertyValue(key);
    }

    default Number getPropertyValue(String key) {
        return lookupNumber(key);
    }

    default Number lookupNumber(String key) {
        Object value = getValue(key);
        return value instanceof Number ? (Number) value : null;
    }

    /**
     * Any value of the body's table, e.g. "symbol"; null when the table has none.
     */
    default Object getValue(String key) {
        return getProperty(key);
    }

    default Object getProperty(String key) {
        return lookupValue(key);
    }

    default Object lookupValue(String key) {
        return getSymbol(key);
    }

    default Object getSymbol(String key) {
        return null;
    }

    /**
     * Mean density in g/cm³ from the mass and the radius of the table, or null.
     */
    default Double getDensity() {
        return getDefaultValue();
    }

    default Double getDefaultValue() {
        return getDerivedValue();
    }

    default Double getDerivedValue() {
        return getMagnitude();
    }

    default Double getMagnitude() {
        return densityOf(this);
    }

    static Double densityOf(CelestialBody5 body) {
        Number mass = body.getNumber("massInKg");
        if (mass == null) {
            mass = body.getNumber("");
        }
        Number radius = body.getNumber("radiusInKm");
        if (mass == null || radius == null || radius.doubleValue() <= 0.0) {
            return null;
        }
        double r = radius.doubleValue();
        return Double.valueOf(mass.doubleValue() / (4.0 / 3.0 * Math.PI * r * r * r) * 1.0e-12);
    }

    /**
     * The body it orbits; null for the Sun and the stars.
     */
    default CelestialBody2 getCentralBody() {
        return getParentBody();
    }

    default CelestialBody2 getParentBody() {
        return getPlanet();
    }

    default CelestialBody2 getPlanet() {
        return parentBody();
    }

    default CelestialBody2 parentBody() {
        return getCenter();
    }

    default CelestialBody2 getCenter() {
        return getType();
    }

    default CelestialBody2 getType() {
        return (CelestialBody2) getUnitType();
    }

    default CentralBody getUnitType() {
        return null;
    }

    /**
     * The orbit at an instant; null for bodies without one.
     */
    default CelestialBody4 getPosition(BodyContext context) {
        return getOrbitalElements(context);
    }

    default CelestialBody4 getOrbitalElements(BodyContext context) {
        return createOrbit(context);
    }

    default CelestialBody4 createOrbit(BodyContext context) {
        return getOrbit(context);
    }

    default CelestialBody4 getOrbit(BodyContext context) {
        return createBody(context);
    }

    default CelestialBody4 createBody(BodyContext context) {
        return getDistribution(context);
    }

    default CelestialBody4 getDistribution(BodyContext context) {
        return null;
    }

    /**
     * The body as seen from a place (longitude, latitude in degrees) at an instant.
     */
    default Ephemeris geocode(BodyContext context, double longitude, double latitude) {
        return createOrbit(context, longitude, latitude);
    }

    default Ephemeris createOrbit(BodyContext context, double longitude, double latitude) {
        return createTracker(context, longitude, latitude);
    }

    default Ephemeris createTracker(BodyContext context, double longitude, double latitude) {
        return null;
    }

    /**
     * The bodies orbiting this one.
     */
    default List getMoons() {
        return getBodies();
    }

    default List getBodies() {
        return getRelations();
    }

    default List getRelations() {
        return Collections.emptyList();
    }

    /**
     * Semi-major axis of the orbit now, in AU.
     */
    default double getDistance() {
        CelestialBody4 orbit = getPosition(EphemerisProvider.getInstance().currentContext());
        return orbit == null ? 0.0 : orbit.semiMajorAxis();
    }
}
