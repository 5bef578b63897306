/*
 * Compares two objects by one key, chosen by kind. The orbit keys come from computing the body's
 * state at the context instant. Objects that are not minor bodies, or whose state computation
 * throws, get an infinite key and sort after all others.
 */
package app.core;

import java.util.Comparator;

/**
 * Orders bodies at an instant. Kind 0: by name; kind 1: by mass; kind 2: by the semi-major axis of
 * their orbit (innermost first); other kinds: by orbital period.
 */
public final class BodyComparator implements Comparator<Object> {

    public final int kind;
    public final BodyContext context;

    public BodyComparator(int kind, BodyContext context) {
        this.kind = kind;
        this.context = context;
    }

    private CelestialBody4 orbitOf(Object o) {
        if (o instanceof MinorBody) {
            try {
                return ((MinorBody) o).computeState(context);
            } catch (RuntimeException e) {
                // A failed computation counts as no orbit instead of aborting the sort.
                return null;
            }
        }
        return null;
    }

    private static double key(CelestialBody4 orbit, boolean period) {
        if (orbit == null) return Double.POSITIVE_INFINITY;
        return period ? orbit.periodDays() : orbit.semiMajorAxis();
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 0: {
                String na = a instanceof CelestialBody5 ? ((CelestialBody5) a).getName() : String.valueOf(a);
                String nb = b instanceof CelestialBody5 ? ((CelestialBody5) b).getName() : String.valueOf(b);
                // A null name compares like an empty one, so it sorts first.
                if (na == null) na = "";
                if (nb == null) nb = "";
                return na.compareToIgnoreCase(nb);
            }
            case 1: {
                double ma = a instanceof CelestialBody2 ? ((CelestialBody2) a).getMass() : Double.NaN;
                double mb = b instanceof CelestialBody2 ? ((CelestialBody2) b).getMass() : Double.NaN;
                // A missing or NaN mass counts as 0, which places it with the lightest.
                return Double.compare(Double.isNaN(ma) ? 0.0 : ma, Double.isNaN(mb) ? 0.0 : mb);
            }
            case 2:
                // Two bodies without orbits both have infinite keys and compare as equal.
                return Double.compare(key(orbitOf(a), false), key(orbitOf(b), false));
            default:
                return Double.compare(key(orbitOf(a), true), key(orbitOf(b), true));
        }
    }
}
