package app.core;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Computes the map lines of a solar eclipse from the Besselian elements of OrbitEphemeris,
 * sampled every few minutes around greatest eclipse: the central line (shadow axis on the
 * ellipsoid), the north and south limits of the umbra or antumbra, of the magnitudes 0.8 to 0.2
 * and of the partial phase. A limit point lies where the shadow edge at the given radius moves
 * along the observer's path, offset from the axis across the relative motion.
 */
public final class EclipseMapData extends EclipseData {
    public static final double E2 = 0.00669438;
    public static final double[] magnitudes = {0.8, 0.6, 0.4, 0.2};
    public static final double STEP_SECONDS = 180.0;

    public EclipseMapData(EclipsePaths paths, EclipsePaths[] sections, ArrayList highlight) {
        super(paths, sections, highlight);
    }

    public static EclipseMapData compute(final BodyContext greatest) {
        final EclipsePaths central = new EclipsePaths(Double.NaN);
        final EclipsePaths[] sections = new EclipsePaths[magnitudes.length * 2];
        for (int i = 0; i < sections.length; i++) {
            sections[i] = new EclipsePaths(magnitudes[i >> 1]);
        }
        final ArrayList<double[]> umbraNorth = new ArrayList<>();
        final ArrayList<double[]> umbraSouth = new ArrayList<>();
        final ArrayList<double[]> partialNorth = new ArrayList<>();
        final ArrayList<double[]> partialSouth = new ArrayList<>();
        for (int direction = -1; direction <= 1; direction += 2) {
            // the backward run starts at -1 so the greatest eclipse is sampled once
            for (int k = direction < 0 ? 1 : 0; k <= 80; k++) {
                if (Thread.currentThread().isInterrupted()) {
                    break;
                }
                final int step = direction * k;
                final BodyContext t = greatest.plus(step * STEP_SECONDS, greatest.unit);
                final boolean any = sample(t, step < 0, central, sections, umbraNorth, umbraSouth, partialNorth,
                        partialSouth);
                if (!any) {
                    break;
                }
            }
        }
        final ArrayList<double[]> outline = central.outline;
        outline.addAll(umbraNorth);
        final ArrayList<double[]> south = new ArrayList<>(umbraSouth);
        Collections.reverse(south);
        outline.addAll(south);
        final ArrayList highlight = partialNorth.isEmpty() ? partialSouth : partialNorth;
        return new EclipseMapData(central, sections, highlight);
    }

    /**
     * Adds the points of one instant; a sample before greatest eclipse goes to the front of each
     * line. False when the penumbra no longer touches the Earth.
     */
    static boolean sample(final BodyContext t, final boolean before, final EclipsePaths central,
                          final EclipsePaths[] sections, final ArrayList<double[]> umbraNorth,
                          final ArrayList<double[]> umbraSouth, final ArrayList<double[]> partialNorth,
                          final ArrayList<double[]> partialSouth) {
        final OrbitEphemeris e = new OrbitEphemeris(t);
        final OrbitEphemeris e1 = new OrbitEphemeris(t.plus(60.0, t.unit));
        // hourly rates from the difference over one minute
        final double[] rates = {(e1.latitudeA - e.latitudeA) * 60.0, (e1.latitudeB - e.latitudeB) * 60.0,
                wrapPi(e1.result - e.result) * 60.0};
        boolean any = false;
        final double[] c = toGeo(e.latitudeA, e.latitudeB, e.eccentricity, e.result);
        if (c != null) {
            final double zeta = c[2];
            final double l2 = e.valueB - zeta * Math.tan(e.offsetB);
            final double[] v = relativeVelocity(e, rates, e.latitudeA, c);
            final double speed = Math.hypot(v[0], v[1]);
            final double duration = speed > 0.0 ? 2.0 * Math.abs(l2) / speed * 3600.0 : 0.0;
            final double width = 2.0 * 6378.137 * Math.abs(l2) / Math.max(zeta, 0.05);
            add(central.points, new double[]{c[0], c[1]}, before);
            add(central.events, new EclipseEvent(t, c[0], c[1], Math.toDegrees(Math.asin(Math.min(1.0, zeta))),
                    width, duration), before);
            any = true;
        }
        final double[] un = limit(e, rates, -1.0, 1);
        final double[] us = limit(e, rates, -1.0, -1);
        if (un != null) add(umbraNorth, un, before);
        if (us != null) add(umbraSouth, us, before);
        for (int i = 0; i < sections.length; i++) {
            final double[] p = limit(e, rates, magnitudes[i >> 1], (i & 1) == 0 ? 1 : -1);
            if (p != null) {
                add(sections[i].points, p, before);
                any = true;
            }
        }
        final double[] pn = limit(e, rates, 0.0, 1);
        final double[] ps = limit(e, rates, 0.0, -1);
        if (pn != null) add(partialNorth, pn, before);
        if (ps != null) add(partialSouth, ps, before);
        return any || pn != null || ps != null || un != null || us != null;
    }

    static <T> void add(final ArrayList<T> list, final T item, final boolean front) {
        if (front) {
            list.add(0, item);
        } else {
            list.add(item);
        }
    }

    /**
     * The limit point of the given magnitude (a negative magnitude: the edge of the umbra or
     * antumbra) on the north (+1) or south (-1) side, as {latitude, longitude}, or null when it
     * falls off the Earth.
     */
    static double[] limit(final OrbitEphemeris e, final double[] rates, final double magnitude, final int side) {
        final double x = e.latitudeA, y = e.latitudeB;
        double zeta = 0.0;
        double xi = x, eta = y;
        double[] geo = toGeo(x, y, e.eccentricity, e.result);
        if (geo != null) {
            zeta = geo[2];
        }
        for (int iteration = 0; iteration < 6; iteration++) {
            final double l1 = e.valueA - zeta * Math.tan(e.offsetA);
            final double l2 = e.valueB - zeta * Math.tan(e.offsetB);
            final double radius = magnitude < 0.0 ? Math.abs(l2) : l1 - magnitude * (l1 + l2);
            final double[] v = relativeVelocity(e, rates, xi, geo);
            final double speed = Math.hypot(v[0], v[1]);
            if (speed <= 0.0) {
                return null;
            }
            double nx = -v[1] / speed, ny = v[0] / speed;
            if (ny < 0.0) {
                nx = -nx;
                ny = -ny;
            }
            xi = x + side * radius * nx;
            eta = y + side * radius * ny;
            geo = toGeo(xi, eta, e.eccentricity, e.result);
            if (geo == null) {
                return null;
            }
            zeta = geo[2];
        }
        return new double[]{geo[0], geo[1]};
    }

    /** Motion of the shadow against an observer at xi on the fundamental plane, per hour. */
    static double[] relativeVelocity(final OrbitEphemeris e, final double[] rates, final double xi, final double[] geo) {
        final double u = geo == null ? 0.0 : geo[3];
        final double xiDot = rates[2] * u;
        final double etaDot = rates[2] * xi * Math.sin(e.eccentricity);
        return new double[]{rates[0] - xiDot, rates[1] - etaDot};
    }

    /**
     * The point of the ellipsoid with the given fundamental-plane coordinates on the side facing
     * the Moon: {latitude, east longitude (degrees), zeta, u}, or null when there is none. d is
     * the declination of the shadow axis, mu its Greenwich hour angle.
     */
    static double[] toGeo(final double xi, final double eta, final double d, final double mu) {
        final double a = 1.0 - E2;
        final double sd = Math.sin(d), cd = Math.cos(d);
        final double qa = cd * cd + sd * sd / a;
        final double qb = 2.0 * eta * sd * cd * (1.0 / a - 1.0);
        final double qc = eta * eta * sd * sd + xi * xi + eta * eta * cd * cd / a - 1.0;
        final double disc = qb * qb - 4.0 * qa * qc;
        if (disc < 0.0) {
            return null;
        }
        final double zeta = (-qb + Math.sqrt(disc)) / (2.0 * qa);
        if (zeta < 0.0) {
            return null;
        }
        final double u = zeta * cd - eta * sd;
        final double w = eta * cd + zeta * sd;
        final double hourAngle = Math.atan2(xi, u);
        final double latitude = Math.atan2(w, a * Math.hypot(u, xi));
        final double longitude = wrapPi(hourAngle - mu);
        return new double[]{Math.toDegrees(latitude), Math.toDegrees(longitude), zeta, u};
    }

    static double wrapPi(final double angle) {
        return Math.atan2(Math.sin(angle), Math.cos(angle));
    }
}
