package app.core;

/**
 * Makes the position of a target at a time.
 */
public interface ValueResolver {
    OrbitalState create(BodyContext context, OrbitTarget orbitTarget);
}
