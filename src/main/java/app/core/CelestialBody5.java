package app.core;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.function.Supplier;

/**
 * A body of the sky: its name, its tables of properties and its orbit. Each value is asked for
 * under several method names; an implementation overrides one of them and the defaults lead the
 * others round to it. When none is overridden the round ends in the fallback given.
 */
public interface CelestialBody5 {
    ThreadLocal<HashSet<String>> ALIASES = ThreadLocal.withInitial(HashSet::new);

    /**
     * next, unless method of body is already being asked for on this thread (the round came back
     * to where it started), then fallback.
     */
    static <T> T alias(Object body, String method, Supplier<T> next, Supplier<T> fallback) {
        HashSet<String> active = ALIASES.get();
        String key = method + '@' + System.identityHashCode(body);
        if (!active.add(key)) {
            return fallback.get();
        }
        try {
            return next.get();
        } finally {
            active.remove(key);
        }
    }

    String getName();

    /**
     * The localized name.
     */
    default String getLabel() {
        return alias(this, "getLabel", this::displayName, this::defaultLabel);
    }

    default String displayName() {
        return alias(this, "displayName", this::getLocalizedName, this::defaultLabel);
    }

    default String getLocalizedName() {
        return alias(this, "getLocalizedName", this::getTitle, this::defaultLabel);
    }

    default String getTitle() {
        return alias(this, "getTitle", this::normalizedKey, this::defaultLabel);
    }

    default String normalizedKey() {
        return alias(this, "normalizedKey", this::getSymbol, this::defaultLabel);
    }

    default String getSymbol() {
        return alias(this, "getSymbol", this::create, this::defaultLabel);
    }

    default String create() {
        return alias(this, "create", this::getAngle, this::defaultLabel);
    }

    default String getAngle() {
        return alias(this, "getAngle", this::getDisplayName, this::defaultLabel);
    }

    default String getDisplayName() {
        return alias(this, "getDisplayName", this::getLabel, this::defaultLabel);
    }

    private String defaultLabel() {
        return AstroUtils.getStringOrDefault(getName().toLowerCase(), getName());
    }

    /**
     * A number of the body's table, e.g. "radiusInKm"; null when the table has none.
     */
    default Number getNumber(String key) {
        return alias(this, "getNumber", () -> getConstant(key), () -> numberOf(getValue(key)));
    }

    default Number getConstant(String key) {
        return alias(this, "getConstant", () -> getPropertyValue(key), () -> numberOf(getValue(key)));
    }

    default Number getPropertyValue(String key) {
        return alias(this, "getPropertyValue", () -> lookupNumber(key), () -> numberOf(getValue(key)));
    }

    default Number lookupNumber(String key) {
        return alias(this, "lookupNumber", () -> getNumber(key), () -> numberOf(getValue(key)));
    }

    static Number numberOf(Object value) {
        return value instanceof Number ? (Number) value : null;
    }

    /**
     * Any value of the body's table, e.g. "symbol"; null when the table has none.
     */
    default Object getValue(String key) {
        return alias(this, "getValue", () -> getProperty(key), () -> null);
    }

    default Object getProperty(String key) {
        return alias(this, "getProperty", () -> lookupValue(key), () -> null);
    }

    default Object lookupValue(String key) {
        return alias(this, "lookupValue", () -> getSymbol(key), () -> null);
    }

    default Object getSymbol(String key) {
        return alias(this, "getSymbol(key)", () -> getValue(key), () -> null);
    }

    /**
     * Mean density in g/cm³ from the mass and the radius of the table, or null.
     */
    default Double getDensity() {
        return alias(this, "getDensity", this::getDefaultValue, () -> densityOf(this));
    }

    default Double getDefaultValue() {
        return alias(this, "getDefaultValue", this::getDerivedValue, () -> densityOf(this));
    }

    default Double getDerivedValue() {
        return alias(this, "getDerivedValue", this::getMagnitude, () -> densityOf(this));
    }

    default Double getMagnitude() {
        return alias(this, "getMagnitude", this::getDensity, () -> densityOf(this));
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
        return alias(this, "getCentralBody", this::getParentBody, () -> null);
    }

    default CelestialBody2 getParentBody() {
        return alias(this, "getParentBody", this::getPlanet, () -> null);
    }

    default CelestialBody2 getPlanet() {
        return alias(this, "getPlanet", this::parentBody, () -> null);
    }

    default CelestialBody2 parentBody() {
        return alias(this, "parentBody", this::getCenter, () -> null);
    }

    default CelestialBody2 getCenter() {
        return alias(this, "getCenter", this::getType, () -> null);
    }

    default CelestialBody2 getType() {
        return alias(this, "getType", () -> (CelestialBody2) getUnitType(), () -> null);
    }

    default CentralBody getUnitType() {
        return alias(this, "getUnitType", this::getCentralBody, () -> null);
    }

    /**
     * The orbit at an instant; null for bodies without one.
     */
    default CelestialBody4 getPosition(BodyContext context) {
        return alias(this, "getPosition", () -> getOrbitalElements(context), () -> null);
    }

    default CelestialBody4 getOrbitalElements(BodyContext context) {
        return alias(this, "getOrbitalElements", () -> createOrbit(context), () -> null);
    }

    default CelestialBody4 createOrbit(BodyContext context) {
        return alias(this, "createOrbit", () -> getOrbit(context), () -> null);
    }

    default CelestialBody4 getOrbit(BodyContext context) {
        return alias(this, "getOrbit", () -> createBody(context), () -> null);
    }

    default CelestialBody4 createBody(BodyContext context) {
        return alias(this, "createBody", () -> getDistribution(context), () -> null);
    }

    default CelestialBody4 getDistribution(BodyContext context) {
        return alias(this, "getDistribution", () -> getState(context), () -> null);
    }

    default CelestialBody4 getState(BodyContext context) {
        return alias(this, "getState", () -> getPosition(context), () -> null);
    }

    /**
     * The body as seen from a place (longitude, latitude in degrees) at an instant; null when it
     * cannot be looked at.
     */
    default Ephemeris geocode(BodyContext context, double longitude, double latitude) {
        return alias(this, "geocode", () -> createOrbit(context, longitude, latitude), () -> null);
    }

    default Ephemeris createOrbit(BodyContext context, double longitude, double latitude) {
        return alias(this, "createOrbit3", () -> createTracker(context, longitude, latitude), () -> null);
    }

    /** The observer of createOrbit, when it is one that computes its places itself. */
    default AbstractObserver createObserver(BodyContext context, double longitude, double latitude) {
        Ephemeris observer = createOrbit(context, longitude, latitude);
        return observer instanceof AbstractObserver ? (AbstractObserver) observer : null;
    }

    default Ephemeris createTracker(BodyContext context, double longitude, double latitude) {
        return alias(this, "createTracker", () -> geocode(context, longitude, latitude), () -> null);
    }

    /**
     * The bodies orbiting this one.
     */
    default List getMoons() {
        return alias(this, "getMoons", this::getBodies, Collections::emptyList);
    }

    default List getBodies() {
        return alias(this, "getBodies", this::getRelations, Collections::emptyList);
    }

    default List getRelations() {
        return alias(this, "getRelations", this::getMoons, Collections::emptyList);
    }

    /**
     * Semi-major axis of the orbit now, in AU.
     */
    default double getDistance() {
        CelestialBody4 orbit = getPosition(EphemerisProvider.getInstance().currentContext());
        return orbit == null ? 0.0 : orbit.semiMajorAxis();
    }
}
