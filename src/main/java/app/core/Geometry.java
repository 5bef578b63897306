package app.core;

import android.content.Context;

import at.mivania.android.planets.PlanetsApp;

import java.util.EnumMap;
import java.util.Locale;

/**
 * Terms of spherical trigonometry (coefficient times a sine or cosine added to or taken from a
 * base), the scale of drawn sizes with the zoom factor, the formatting of coordinates and small
 * string joins.
 */
public final class Geometry {
    private Geometry() {
    }

    /**
     * base + coefficient · cos(angle).
     */
    public static double addCos(double angle, double coefficient, double base) {
        return base + coefficient * Math.cos(angle);
    }

    public static double computeAngle(double angle, double coefficient, double base) {
        return addCos(angle, coefficient, base);
    }

    /**
     * base − coefficient · cos(angle).
     */
    public static double subtractCos(double angle, double coefficient, double base) {
        return base - coefficient * Math.cos(angle);
    }

    public static double subCos(double angle, double coefficient, double base) {
        return subtractCos(angle, coefficient, base);
    }

    public static double subtractCosineTerm(double angle, double coefficient, double base) {
        return subtractCos(angle, coefficient, base);
    }

    public static double combine(double angle, double coefficient, double base) {
        return subtractCos(angle, coefficient, base);
    }

    public static double adjust(double angle, double coefficient, double base) {
        return subtractCos(angle, coefficient, base);
    }

    /**
     * base − coefficient · sin(a − b).
     */
    public static double subSinDiff(double a, double b, double coefficient, double base) {
        return base - coefficient * Math.sin(a - b);
    }

    /**
     * (c + a·b) · trig + base.
     */
    public static double addLinearDown(double a, double b, double c, double trig, double base) {
        return (c + a * b) * trig + base;
    }

    /**
     * Square of the third side of a triangle with sides a and b enclosing angle (radians).
     */
    public static double cosineLaw(double angle, double a, double b) {
        return a * a + b * b - 2.0 * a * b * Math.cos(angle);
    }

    public static float density() {
        return PlanetsApp.getInstance().getResources().getDisplayMetrics().density;
    }

    /**
     * Growth of a drawn size with the zoom factor: 1 up to a zoom of 1, then 1 + ln(zoom).
     */
    public static float textScale(double zoom) {
        return zoom <= 1.0 ? 1.0f : (float) (Math.log(zoom) + 1.0);
    }

    public static float iconScale(double zoom) {
        return textScale(zoom);
    }

    public static float sunScale(double zoom) {
        return textScale(zoom);
    }

    public static float starScale(double zoom) {
        return textScale(zoom);
    }

    /**
     * Growth of a planet's drawn size with the zoom factor: the square root above a zoom of 1.
     */
    public static float planetScale(double zoom) {
        return zoom <= 1.0 ? 1.0f : (float) Math.sqrt(zoom);
    }

    public static float planetSizeFactor(double zoom) {
        return planetScale(zoom);
    }

    public static float moonScale(double zoom) {
        return planetScale(zoom);
    }

    public static float moonSizeFactor(double zoom) {
        return planetScale(zoom);
    }

    /**
     * A width of one density-independent pixel on a canvas scaled by zoom.
     */
    public static float lineWidth(Context context, double zoom) {
        return (float) (context.getResources().getDisplayMetrics().density / zoom);
    }

    public static float strokeWidth(Context context, double zoom) {
        return lineWidth(context, zoom);
    }

    public static float orbitStrokeWidth(Context context, double zoom) {
        return lineWidth(context, zoom);
    }

    /**
     * Whether a point lies within width × height, widened by an icon's size (24 dp at the zoom).
     */
    public static boolean isOnScreen(float x, float y, int width, int height, double zoom) {
        float margin = (float) (24.0 * density() / zoom);
        return x >= -margin && x <= width + margin && y >= -margin && y <= height + margin;
    }

    /**
     * Local circumstances of the solar eclipse whose greatest eclipse is near epoch, for a place
     * at latitude and east longitude in degrees (Besselian elements as in OrbitEphemeris and
     * EclipseInput). The maximum is where d/dt (u² + v²) = 0, u and v being the Moon's offset from
     * the observer on the fundamental plane; the contacts are where √(u² + v²) equals L1' (P1, P4)
     * or |L2'| (U1, U4), found by the secant method from the straight-line estimate.
     */
    public static EclipticState computeLocation(BodyContext epoch, double latitude, double longitude) {
        final double lat = Math.toRadians(latitude);
        final double lon = Math.toRadians(longitude);
        final boolean clock = epoch.isUtc;
        BodyContext t = epoch;
        double rate = 0.0;
        for (int i = 0; i < 12; i++) {
            EclipseInput before = new EclipseInput(t.plusSeconds(-30.0, clock), lat, lon);
            EclipseInput after = new EclipseInput(t.plusSeconds(30.0, clock), lat, lon);
            EclipseInput now = new EclipseInput(t, lat, lon);
            double du = (after.offsetX - before.offsetX) / 60.0;
            double dv = (after.offsetY - before.offsetY) / 60.0;
            double n2 = du * du + dv * dv;
            rate = Math.sqrt(n2);
            if (n2 <= 0.0) {
                break;
            }
            double dt = -(now.offsetX * du + now.offsetY * dv) / n2;
            dt = Math.max(-7200.0, Math.min(7200.0, dt));
            t = t.plusSeconds(dt, clock);
            if (Math.abs(dt) < 0.01) {
                break;
            }
        }
        final EclipseInfo maximum = new EclipseInfo(new EclipseInput(t, lat, lon));
        final EnumMap<EclipsePhase, EclipseInfo> phases = new EnumMap<>(EclipsePhase.class);
        final ObserverLocation location = ObserverLocation.ofEastLongitude(latitude, longitude);
        if (maximum.eclipseType == EclipseType.NoEclipse || rate <= 0.0) {
            return new EclipticState(maximum, location, phases, EclipseVisibility.NoEclipse);
        }
        final double m = maximum.separation;
        final double l1 = maximum.input.sunRadius;
        final double l2 = Math.abs(maximum.input.moonRadius);
        if (l1 > m) {
            double tau = Math.sqrt(l1 * l1 - m * m) / rate;
            phases.put(EclipsePhase.ECLIPSE_START, contact(t, -tau, lat, lon, false));
            phases.put(EclipsePhase.ECLIPSE_END, contact(t, tau, lat, lon, false));
        }
        if (l2 > m) {
            double tau = Math.sqrt(l2 * l2 - m * m) / rate;
            phases.put(EclipsePhase.TOTALITY_START, contact(t, -tau, lat, lon, true));
            phases.put(EclipsePhase.TOTALITY_END, contact(t, tau, lat, lon, true));
        }
        // seen when the Sun is up at the maximum or at either outer contact
        final double horizon = Math.toRadians(-0.8333);
        boolean visible = maximum.sunAltitude > horizon;
        for (EclipsePhase phase : new EclipsePhase[]{EclipsePhase.ECLIPSE_START, EclipsePhase.ECLIPSE_END}) {
            EclipseInfo info = phases.get(phase);
            if (info != null && info.sunAltitude > horizon) {
                visible = true;
            }
        }
        EclipseVisibility type;
        switch (maximum.eclipseType) {
            case Total:
                type = EclipseVisibility.Total;
                break;
            case Annular:
                type = EclipseVisibility.Annular;
                break;
            default:
                type = EclipseVisibility.Partial;
                break;
        }
        return new EclipticState(maximum, location, phases, visible ? type : EclipseVisibility.NoEclipse);
    }

    /** distance of the centres minus the contact radius at t (Earth radii). */
    static double contactFunction(BodyContext t, double lat, double lon, boolean inner) {
        EclipseInput in = new EclipseInput(t, lat, lon);
        double radius = inner ? Math.abs(in.moonRadius) : in.sunRadius;
        return Math.hypot(in.offsetX, in.offsetY) - radius;
    }

    static EclipseInfo contact(BodyContext maximum, double offset, double lat, double lon, boolean inner) {
        final boolean clock = maximum.isUtc;
        double s0 = offset;
        double s1 = offset + (offset < 0.0 ? -10.0 : 10.0);
        double f0 = contactFunction(maximum.plusSeconds(s0, clock), lat, lon, inner);
        double f1 = contactFunction(maximum.plusSeconds(s1, clock), lat, lon, inner);
        for (int i = 0; i < 30 && f1 != f0; i++) {
            double s2 = s1 - f1 * (s1 - s0) / (f1 - f0);
            s0 = s1;
            f0 = f1;
            s1 = s2;
            if (Math.abs(s1 - s0) < 0.01) {
                break;
            }
            f1 = contactFunction(maximum.plusSeconds(s1, clock), lat, lon, inner);
        }
        return new EclipseInfo(new EclipseInput(maximum.plusSeconds(s1, clock), lat, lon));
    }

    /**
     * Latitude and longitude in degrees, e.g. "48.21° N, 16.37° E".
     */
    public static String formatCoordinates(double latitude, double longitude, Context context) {
        return String.format(Locale.getDefault(), "%.2f° %s, %.2f° %s", Math.abs(latitude), latitude >= 0.0 ? "N" : "S",
                Math.abs(longitude), longitude >= 0.0 ? "E" : "W");
    }

    /**
     * prefix, the number of digits and suffix, as a format pattern.
     */
    public static String precisionFormat(int digits, String prefix, String suffix) {
        return prefix + digits + suffix;
    }

    public static String join(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String buildString(int value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }

    public static StringBuilder appendLabeled(StringBuilder builder, String label, long value, String next) {
        return builder.append(label).append(value).append(next);
    }
}
