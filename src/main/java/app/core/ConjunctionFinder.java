package app.core;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Finds the conjunctions in geocentric ecliptic longitude of the planets seen with the naked eye
 * (Mercury to Saturn) in a span of time: the difference of longitudes is sampled daily, and each
 * change of sign is refined by the secant method to about a second. The default span starts 30
 * days ago and ends two years ahead.
 */
public final class ConjunctionFinder {

    public static final Planet[] PLANETS = {Planet.MERCURY, Planet.VENUS, Planet.MARS, Planet.JUPITER, Planet.SATURN};

    public final double start;
    public final double end;
    public final ArrayList<ConjunctionPair> conjunctions;

    public ConjunctionFinder() {
        this(BodyContext.fromMillis(System.currentTimeMillis(), false).addDays(-30, false), 760.0);
    }

    /** Conjunctions from start for days days, in order of time. */
    public ConjunctionFinder(BodyContext start, double days) {
        this.start = start.julianCenturies();
        this.end = this.start + days / 36525.0;
        this.conjunctions = search();
    }

    /** Geocentric ecliptic place of date of a planet (radians, AU), corrected for light time. */
    public static OrbitalState eclipticPlace(Planet planet, double time) {
        OrbitalState earth = PositionQuery.heliocentric(Planet.EARTH, time);
        OrbitalState geo = PositionQuery.heliocentric(planet, time).subtract(earth);
        for (int i = 0; i < 2; i++) {
            double lightTime = geo.length() / 173.14463361669203 / 36525.0;
            geo = PositionQuery.heliocentric(planet, time - lightTime).subtract(earth);
        }
        return CelestialBody4.toEclipticOfDate(geo, time);
    }

    /** Longitude of a minus longitude of b, in (-π, π]. */
    static double difference(Planet a, Planet b, double time) {
        return wrap(eclipticPlace(a, time).longitude - eclipticPlace(b, time).longitude);
    }

    private ArrayList<ConjunctionPair> search() {
        ArrayList<ConjunctionPair> found = new ArrayList<>();
        double step = 1.0 / 36525.0;
        int n = (int) Math.ceil((end - start) / step);
        double[][] lon = new double[PLANETS.length][n + 1];
        for (int k = 0; k <= n; k++) {
            double t = Math.min(end, start + k * step);
            for (int i = 0; i < PLANETS.length; i++) {
                lon[i][k] = eclipticPlace(PLANETS[i], t).longitude;
            }
        }
        for (int i = 0; i < PLANETS.length; i++) {
            for (int j = i + 1; j < PLANETS.length; j++) {
                Planet a = PLANETS[i];
                Planet b = PLANETS[j];
                double d0 = wrap(lon[i][0] - lon[j][0]);
                for (int k = 1; k <= n; k++) {
                    double d1 = wrap(lon[i][k] - lon[j][k]);
                    // a change of sign near zero, not the jump at the opposite side
                    if (d0 != d1 && (d0 <= 0.0) != (d1 <= 0.0) && Math.abs(d0 - d1) < Math.PI) {
                        double t0 = start + (k - 1) * step;
                        double t1 = Math.min(end, start + k * step);
                        double t = refine(a, b, t0, d0, t1, d1);
                        if (t >= start && t <= end) {
                            found.add(new ConjunctionPair(BodyContext.fromCenturies(t, true), a, b,
                                    eclipticPlace(a, t), eclipticPlace(b, t)));
                        }
                    }
                    d0 = d1;
                }
            }
        }
        Collections.sort(found);
        return found;
    }

    static double wrap(double d) {
        while (d > Math.PI) d -= 2.0 * Math.PI;
        while (d <= -Math.PI) d += 2.0 * Math.PI;
        return d;
    }

    /** Root of the longitude difference between t0 and t1 (regula falsi with the Illinois step). */
    static double refine(Planet a, Planet b, double t0, double d0, double t1, double d1) {
        double lo = t0, flo = d0, hi = t1, fhi = d1;
        int side = 0;
        double t = lo;
        for (int i = 0; i < 60; i++) {
            t = (lo * fhi - hi * flo) / (fhi - flo);
            if (Math.abs(hi - lo) < 1.0 / 36525.0 / 86400.0) {
                break;
            }
            double f = difference(a, b, t);
            if (f == 0.0) {
                break;
            }
            if ((f < 0.0) == (fhi < 0.0)) {
                hi = t;
                fhi = f;
                if (side == -1) flo /= 2.0;
                side = -1;
            } else {
                lo = t;
                flo = f;
                if (side == 1) fhi /= 2.0;
                side = 1;
            }
        }
        return t;
    }
}
