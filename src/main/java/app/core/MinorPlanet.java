package app.core;

/**
 * A minor planet of the objects list (Vesta, Ceres, Eris) by its name in MinorPlanetCatalog; its
 * orbit, properties and place in the sky are those of the catalogue entry.
 */
public final class MinorPlanet implements GeoLookup, OrbitTarget {
    public final String name;

    public MinorPlanet(String name) {
        this.name = name;
    }

    /** The catalogue entry; looked up each time, the catalogue is shared. */
    public final CelestialBody5 body() {
        return (CelestialBody5) MinorPlanetCatalog.getInstance().findBody(this.name);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final Number getNumber(String key) {
        return body().getNumber(key);
    }

    @Override
    public final Object getValue(String key) {
        return body().getValue(key);
    }

    @Override
    public final CentralBody getUnitType() {
        return Sun.THE_INSTANCE;
    }

    @Override
    public final CelestialBody4 getOrbitalElements(BodyContext context) {
        return body().getPosition(context);
    }

    @Override
    public final Ephemeris geocode(BodyContext context, double longitude, double latitude) {
        return body().geocode(context, longitude, latitude);
    }
}
