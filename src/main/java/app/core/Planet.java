/*
 * Enum of nine solar-system bodies orbiting Sun.THE_INSTANCE, each carrying physical values and
 * able to compute orbital elements for a given time. Per-body data lives in arrays and in the
 * shared properties table, always indexed by ordinal(), so the constant order must match every
 * array and value list. getOrbitalElements evaluates a base-plus-rate table at the context's time
 * in centuries, and getDistance and getPosition build on it through an EphemerisProvider context.
 * getMoons and getMoonModel choose moon types by ordinal, which leaves the first two bodies
 * without moons.
 */
package app.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum Planet implements FilterOption, MinorBody {

    MERCURY,
    VENUS,
    EARTH,
    MARS,
    JUPITER,
    SATURN,
    URANUS,
    NEPTUNE,
    PLUTO;

    /**
     * Shared lookup of per-body values by key; each addValues call supplies one value per constant
     * in ordinal order.
     */
    public static final BooleanStateFlow properties = new BooleanStateFlow(6);
    public static final Double[] masses = {
        3.3022e23, 4.8676e24, 5.97219e24, 6.4185e23, 1.8986e27,
        5.6846e26, 8.681e25, 1.0243e26, 1.303e22 };

    static {
        // Each key gets nine values to match the nine constants, so adding a constant needs a new
        // entry in every list here and in masses.
        properties.addValues("radiusInKm",
            2439.7, 6051.8, 6371.0, 3389.5, 69911.0, 58232.0, 25362.0, 24622.0, 1189.9);
        properties.addValues("", masses);
        properties.addValues("rotationPeriodInDays",
            58.646, -243.025, 0.99726968, 1.025957, 0.4135416666666667,
            0.4266666666666667, -0.71833, 0.6713, 6.38723);
        properties.addNames("", "", "", "", "", "", "", "", "");
    }

    @Override public final double getDistance() {
        return getOrbitalElements(
            EphemerisProvider.getInstance().currentContext()).orbit.getDistance();
    }

    @Override public final String getLocalizedName() {
        String string = name();
        String lowerName = string.toLowerCase();
        // Looks up a string by the lower-cased constant name and falls back to the capitalized
        // name.
        return AstroUtils.getStringOrDefault(lowerName, getName());
    }

    @Override public final String getName() {
        // Capitalizes only the first letter, so MERCURY becomes "Mercury".
        return name().substring(0, 1).concat(name().substring(1).toLowerCase());
    }

    @Override public final CentralBody getUnitType() {
        return Sun.THE_INSTANCE;
    }

    @Override public final double getMass() {
        // Indexed by ordinal, so EARTH reads masses[2], which is 5.97219e24.
        return masses[ordinal()];
    }

    public final OrbitalState getPosition(double d, double d2) {
        // Builds a context at time d and keeps the second of the computed states.
        return getOrbitalElements(
            EphemerisProvider.getInstance().contextAt(
                d, true)).orbit.computeStates(d, d2)[1];
    }

    @Override public final CelestialBody4 getOrbitalElements(BodyContext context) {
        double centuries = context.getClock().getCenturies();
        // true outside the range of -2 to 0.5 centuries
        boolean method = !(centuries >= -2.0 && centuries <= 0.5);
        // Inside the range, the planetaryElements table applies; outside it, planetaryElementRates
        // is used together with the correction below for the outer bodies.
        double[][][] orbitalElements =
            method != false ?
            AstroUtils.planetaryElementRates : AstroUtils.planetaryElements;
        int ordinal = ordinal();
        double[] base = orbitalElements[ordinal][0];
        double[] rate = orbitalElements[ordinal][1];
        // Each value is base plus rate times centuries; at 0 centuries only the base value
        // remains.
        double v1 = base[0] + (rate[0] * centuries);
        double v2 = base[1] + (rate[1] * centuries);
        double v3 = base[2] + (rate[2] * centuries);
        double v4 = rate[3];
        double v5 = base[4] + (rate[4] * centuries);
        double v6 = base[5] + (rate[5] * centuries);
        double arg2 = base[3] - v5;
        // Only JUPITER through PLUTO get the correction, from correctionCoefficients rows 0 to 4.
        // It adds c0 times T squared, plus c1 times the cosine and c2 times the sine of c3 times T
        // in degrees, where T is in centuries.
        if (method && ordinal >= 4) {
            int adjustedOrdinal = ordinal - 4;
            double[] correction = AstroUtils.correctionCoefficients[adjustedOrdinal];
            double val0 = correction[0];
            double val1 = correction[1];
            double val2 = correction[2];
            double val3 = correction[3];
            double val4 = Math.cos(Math.toRadians(val3 * centuries));
            double val5 = Math.sin(Math.toRadians(val3 * centuries));
            double val6 = (val0 * centuries * centuries) + (val1 * val4);
            arg2 += (val2 * val5) + val6;
        }
        // The slot order passed to Elements differs from the order of computation: v3 goes to slot
        // 5, v5 to slot 6, and slot 7 is always 0.
        double[] args = new double[8];
        args[0] = v1;
        args[1] = v2;
        args[2] = arg2;
        args[3] = v4;
        args[4] = v6;
        args[5] = v3;
        args[6] = v5;
        args[7] = 0.0;
        return new CelestialBody4(new Elements(1, args), Sun.THE_INSTANCE);
    }

    @Override public final Double getRadius() {
        return DefaultValues.getDefault(this);
    }

    @Override public final Object getValue(String key) {
        return properties.getObject(ordinal(), key);
    }

    @Override public final Number getNumber(String key) {
        return properties.getNumber(ordinal(), key);
    }

    @Override public final PositionQuery createOrbit(BodyContext context, double latOffset, double lonOffset) {
        // Double-checked locking makes sure the shared factory is created only once before the
        // query is built.
        if (SharedFactory.instance == null) {
            synchronized (SharedFactory.class) {
                if (SharedFactory.instance == null) {
                    SharedFactory.instance = new SharedFactory();
                }
            }
        }
        return new PositionQuery(this, context, latOffset, lonOffset, 0);
    }

    @Override public final List getMoons() {
        // Ordinals 0 and 1, MERCURY and VENUS, fall to the default case and get an empty list.
        switch (ordinal()) {
            case 2:
                return Collections.singletonList(MoonBody2.getInstance());
            case 3:
                return Arrays.asList(Moon2.values());
            case 4:
                return Arrays.asList(GalileanMoon.values());
            case 5:
                return Arrays.asList(Moon.values());
            case 6:
                return Arrays.asList(UranusMoonBody.values());
            case 7:
                return Arrays.asList(NeptuneMoonBody.values());
            case 8:
                return Arrays.asList(PlutoMoon.values());
            default:
                return Collections.emptyList();
        }
    }

    public final MoonModel getMoonModel() {
        // Models follow the same ordinal split as getMoons; MERCURY and VENUS get null, so callers
        // must check for it.
        switch (ordinal()) {
            case 2:
                return new OrbitModel(1, 2);
            case 3:
                return new MoonArrayModel(Moon2.values());
            case 4:
                return new OrbitModel(4, 0);
            case 5:
                return new OrbitModel(8, 1);
            case 6:
                return new UranusModel(UranusModel.DEFAULT);
            case 7:
                return new MoonArrayModel(NeptuneMoonBody.values());
            case 8:
                return new MoonArrayModel(PlutoMoon.values());
            default:
                return null;
        }
    }
}
