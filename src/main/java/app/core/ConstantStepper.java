package app.core;

/**
 * Positions of bodies round the Sun from their mean elements: heliocentric, ecliptic and equinox
 * of J2000.0, in AU. The epoch (Julian centuries) is the time the stepper was made for.
 */
public final class ConstantStepper implements Resolver {
    public final double epoch;
    public final int kind;

    public ConstantStepper(double epoch, int kind) {
        this.epoch = epoch;
        this.kind = kind;
    }

    @Override
    public final OrbitalState create(BodyContext time, OrbitTarget target) {
        CelestialBody4 orbit = target.getPosition(time);
        return orbit.positionAt(time.julianCenturies());
    }
}
