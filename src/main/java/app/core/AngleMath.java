package app.core;

/**
 * Angle helpers: wrapping, degree display of radian angles, sine terms of series and the
 * precession between two epochs.
 */
public final class AngleMath {
    private AngleMath() {
    }

    /**
     * value reduced into [0, period).
     */
    public static double wrap(double value, double period) {
        double r = value % period;
        return r < 0.0 ? r + period : r;
    }

    /**
     * Degrees in [-180, 180) of an angle in radians. Azimuths here count from the south; with
     * southBased false the result counts from the north instead.
     */
    public static double normalizeDegreesSigned(double radians, boolean southBased) {
        double degrees = Math.toDegrees(radians) + (southBased ? 0.0 : 180.0);
        return wrap(degrees + 180.0, 360.0) - 180.0;
    }

    /**
     * Degrees in [-180, 180) of an angle in radians.
     */
    public static double wrapSignedDegrees(double radians) {
        return wrap(Math.toDegrees(radians) + 180.0, 360.0) - 180.0;
    }

    /**
     * Precession of equatorial coordinates (IAU 1976) from the mean equator and equinox at
     * fromCenturies to the one at toCenturies, both in Julian centuries of TT from J2000.0.
     */
    public static RotationMatrix precessionMatrix(double fromCenturies, double toCenturies) {
        double T = fromCenturies;
        double t = toCenturies - fromCenturies;
        double zeta = ((2306.2181 + 1.39656 * T - 0.000139 * T * T) * t + (0.30188 - 0.000344 * T) * t * t + 0.017998 * t * t * t) / 206264.80624709636;
        double z = ((2306.2181 + 1.39656 * T - 0.000139 * T * T) * t + (1.09468 + 0.000066 * T) * t * t + 0.018203 * t * t * t) / 206264.80624709636;
        double theta = ((2004.3109 - 0.85330 * T - 0.000217 * T * T) * t - (0.42665 + 0.000217 * T) * t * t - 0.041833 * t * t * t) / 206264.80624709636;
        return RotationMatrix.rotationZ(-z).times(RotationMatrix.rotationY(theta)).times(RotationMatrix.rotationZ(-zeta));
    }
}
