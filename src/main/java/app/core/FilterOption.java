package app.core;

/**
 * A body of a planet group that the orbit view can show or hide: its name and its orbital
 * elements (getOrbitalElements) come from OrbitTarget.
 */
public interface FilterOption extends OrbitTarget {
    /**
     * Semi-major axis of the orbit in AU, as getDistance.
     */
    default double getValue() {
        return getDistance();
    }
}
