package app.core;

/**
 * Obliquity of the ecliptic and nutation, T in Julian centuries of TT from J2000.0, results in
 * radians. The nutation uses the four leading terms (Meeus, Astronomical Algorithms, ch. 22),
 * good to 0.5" in longitude and 0.1" in obliquity.
 */
public final class Nutation {
    private Nutation() {
    }

    public static double meanObliquity(double T) {
        double seconds = 21.448 - 46.8150 * T - 0.00059 * T * T + 0.001813 * T * T * T;
        return Math.toRadians(23.0 + 26.0 / 60.0 + seconds / 3600.0);
    }

    /**
     * The mean obliquity, to which the nutation in obliquity is added.
     */
    public static double correction(double T) {
        return meanObliquity(T);
    }

    /**
     * {Δψ, Δε}.
     */
    public static double[] nutation(double T) {
        double omega = Math.toRadians(125.04452 - 1934.136261 * T + 0.0020708 * T * T + T * T * T / 450000.0);
        double sunLongitude = Math.toRadians(280.4665 + 36000.7698 * T);
        double moonLongitude = Math.toRadians(218.3165 + 481267.8813 * T);
        double dPsi = -17.20 * Math.sin(omega) - 1.32 * Math.sin(2.0 * sunLongitude) - 0.23 * Math.sin(2.0 * moonLongitude)
                + 0.21 * Math.sin(2.0 * omega);
        double dEps = 9.20 * Math.cos(omega) + 0.57 * Math.cos(2.0 * sunLongitude) + 0.10 * Math.cos(2.0 * moonLongitude)
                - 0.09 * Math.cos(2.0 * omega);
        return new double[]{Math.toRadians(dPsi / 3600.0), Math.toRadians(dEps / 3600.0)};
    }

    public static double trueObliquity(double T) {
        return meanObliquity(T) + nutation(T)[1];
    }

    /**
     * Rotation from the mean equator and equinox of date to the true ones.
     */
    public static RotationMatrix matrix(double T) {
        double[] n = nutation(T);
        double eps = meanObliquity(T);
        return RotationMatrix.rotationX(-(eps + n[1])).times(RotationMatrix.rotationZ(-n[0])).times(RotationMatrix.rotationX(eps));
    }

    /**
     * Ecliptic longitude and latitude (radians) to right ascension and declination for the
     * obliquity eps, keeping the radius.
     */
    public static OrbitalState eclipticToEquatorial(double longitude, double latitude, double radius, double eps) {
        return RotationMatrix.rotationX(-eps).apply(OrbitalState.fromSpherical(longitude, latitude, radius));
    }
}
