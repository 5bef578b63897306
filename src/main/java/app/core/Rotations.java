package app.core;

/**
 * Rotations of the celestial sphere between epochs.
 */
public final class Rotations {
    private Rotations() {
    }

    /**
     * From the mean equator and equinox of J2000.0 to the true equator and equinox at time
     * (Julian centuries of TT): precession, then nutation.
     */
    public static RotationMatrix computeEclipticRotation(double time) {
        return Nutation.matrix(time).times(AngleMath.precessionMatrix(0.0, time));
    }
}
