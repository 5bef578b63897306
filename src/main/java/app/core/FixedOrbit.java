package app.core;

/**
 * An orbit drawn through a fixed number of samples over one period, for moons whose orbit is
 * better drawn point by point than fitted.
 */
public final class FixedOrbit extends OrbitPath {
    @Override
    public int getSampleCount() {
        return 180;
    }
}
