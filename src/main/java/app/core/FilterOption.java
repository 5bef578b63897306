package app.core;

/**
 * A body of a planet group that the orbit view can show or hide.
 */
public interface FilterOption {

    String getName();

    CelestialBody4 getOrbitalElements(BodyContext context);
}
