package app.core;

import android.graphics.Rect;

/**
 * Ranges around exoplanet host stars: the conservative habitable zone after Kopparapu et al.
 * (2013, 2014), between the runaway-greenhouse and the maximum-greenhouse limits.
 */
public class ExoplanetRange {
    public static volatile ExoplanetRange instance;
    public final ExoplanetSettings preferences = new ExoplanetSettings();

    public static ExoplanetRange getInstance() {
        if (instance == null) {
            synchronized (ExoplanetRange.class) {
                if (instance == null) {
                    instance = new ExoplanetRange();
                }
            }
        }
        return instance;
    }

    /** The shared ad slot state the start screen restores its pending values into. */
    public static AdSlotCallback load() {
        return Coordinates.getAdSlot();
    }

    /** Luminosity of a star in solar units. */
    public static double luminosity(final Star star) {
        final Number watts = star.getNumber("luminosity");
        if (watts != null) {
            return watts.doubleValue() / 3.828e26;
        }
        return Math.pow(10.0, (4.83 - star.absoluteMagnitude) / 2.5);
    }

    /** Effective stellar flux at a limit for a star of the given temperature. */
    static double flux(final double s0, final double a, final double b, final double c, final double d,
                       final double kelvin) {
        final double t = Math.max(2600.0, Math.min(7200.0, kelvin)) - 5780.0;
        return s0 + t * (a + t * (b + t * (c + t * d)));
    }

    /** Outer and inner edge of the habitable zone in AU, in that order. */
    public static double[] habitableZone(final Star star) {
        final Number temperature = star.getNumber("temperatureInK");
        final double kelvin = temperature == null ? 5780.0 : temperature.doubleValue();
        final double l = luminosity(star);
        final double inner = Math.sqrt(l / flux(1.107, 1.332e-4, 1.580e-8, -8.308e-12, -1.931e-15, kelvin));
        final double outer = Math.sqrt(l / flux(0.356, 6.171e-5, 1.698e-9, -3.198e-12, -5.575e-16, kelvin));
        return new double[]{outer, inner};
    }

    /** Inner and outer edge of the habitable zone of the star in AU, in that order. */
    public static double[] boundsFor(final Star star) {
        final double[] zone = habitableZone(star);
        return new double[]{zone[1], zone[0]};
    }

    /**
     * The bounding box of rect turned by the angle (degrees) about (centerX, centerY), written to
     * out.
     */
    public static void getRotatedBounds(final Rect rect, final int centerX, final int centerY, final float angle,
                                        final Rect out) {
        final double rad = Math.toRadians(angle);
        final double cos = Math.cos(rad), sin = Math.sin(rad);
        final int[] xs = {rect.left, rect.right, rect.right, rect.left};
        final int[] ys = {rect.top, rect.top, rect.bottom, rect.bottom};
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (int i = 0; i < 4; i++) {
            final double dx = xs[i] - centerX, dy = ys[i] - centerY;
            final double x = centerX + dx * cos - dy * sin;
            final double y = centerY + dx * sin + dy * cos;
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);
        }
        out.set((int) Math.floor(minX), (int) Math.floor(minY), (int) Math.ceil(maxX), (int) Math.ceil(maxY));
    }
}
