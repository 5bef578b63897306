package app.core;

/**
 * Makes the state of an orbit target at an instant (the position the orbit views draw it at).
 */
public interface BodyEncoder extends ValueResolver {

    default OrbitalState computeState(BodyContext epoch, OrbitTarget target) {
        return create(epoch, target);
    }
}
