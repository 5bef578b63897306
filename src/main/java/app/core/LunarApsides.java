package app.core;

import java.util.TreeSet;

/**
 * The Moon's perigees and apogees around an instant: the pastCount last ones before it and the
 * nextCount first ones after it, as TimedValue (index 0 perigee, 1 apogee; the geocentric distance
 * in km). They are the extremes of the distance of the lunar theory (Coordinates.getMoonPosition),
 * bracketed in steps of six hours and refined by golden-section search to about a minute.
 */
public final class LunarApsides {

    /** Six hours in Julian centuries. */
    static final double STEP = 0.25 / 36525.0;
    /** About a minute in Julian centuries. */
    static final double TOLERANCE = 60.0 / 86400.0 / 36525.0;

    public final TreeSet<TimedValue> values = new TreeSet<>();

    public LunarApsides(BodyContext time, int pastCount, int nextCount) {
        double t0 = time.julianCenturies();
        collect(t0, -1, pastCount);
        collect(t0, 1, nextCount);
    }

    static double distance(double t) {
        return Coordinates.getMoonPosition(t).radius;
    }

    /** Walks from t0 in direction (±1) until count extremes are found (at most 200 days). */
    private void collect(double t0, int direction, int count) {
        if (count <= 0) {
            return;
        }
        int found = 0;
        double a = t0;
        double b = t0 + direction * STEP;
        double ra = distance(a);
        double rb = distance(b);
        for (int i = 0; i < 800 && found < count; i++) {
            double c = b + direction * STEP;
            double rc = distance(c);
            boolean minimum = rb < ra && rb <= rc;
            boolean maximum = rb > ra && rb >= rc;
            if (minimum || maximum) {
                double lo = Math.min(a, c);
                double hi = Math.max(a, c);
                double t = refine(lo, hi, minimum);
                if ((direction > 0 && t > t0) || (direction < 0 && t < t0)) {
                    values.add(new TimedValue(minimum ? 0 : 1, BodyContext.fromCenturies(t, true), distance(t)));
                    found++;
                }
            }
            a = b;
            ra = rb;
            b = c;
            rb = rc;
        }
    }

    /** Golden-section search for the minimum (or maximum) of the distance in [lo, hi]. */
    static double refine(double lo, double hi, boolean minimum) {
        final double g = (Math.sqrt(5.0) - 1.0) / 2.0;
        double sign = minimum ? 1.0 : -1.0;
        double x1 = hi - g * (hi - lo);
        double x2 = lo + g * (hi - lo);
        double f1 = sign * distance(x1);
        double f2 = sign * distance(x2);
        while (hi - lo > TOLERANCE) {
            if (f1 < f2) {
                hi = x2;
                x2 = x1;
                f2 = f1;
                x1 = hi - g * (hi - lo);
                f1 = sign * distance(x1);
            } else {
                lo = x1;
                x1 = x2;
                f1 = f2;
                x2 = lo + g * (hi - lo);
                f2 = sign * distance(x2);
            }
        }
        return (lo + hi) / 2.0;
    }
}
