package app.core;

import at.mivania.android.planets.R;

import java.util.HashMap;

/** Provides planet icons. */
public abstract class PlanetIcons {
    /** Planet icons for planets Mercury to Pluto. */
    public static final int[] planetIcons = {
            R.drawable.mercury3,
            R.drawable.venus2,
            R.drawable.earth3,
            R.drawable.mars2,
            R.drawable.jupiter2,
            R.drawable.saturn2,
            R.drawable.uranus2,
            R.drawable.neptune2,
            R.drawable.pluto4,
    };

    /** Map from body names to icon indices. */
    public static final HashMap indexByName = new HashMap();
    static {
        final String[] names = {
            "Ceres", "Pallas", "Vesta", "",
            "Lutetia", "Pluto", "Ixion", "Eris",
            "Makemake", "Haumea", "Quaoar", "Orcus",
            "", "Varuna", "", "Sedna",
            "Arrokoth", "Salacia", "", "",
            "Bennu", "Itokawa", "Dinkinesh", "Didymos",
        };

        for (int i = 0, j = 0; i < names.length; i++) {
            indexByName.put(names[i], j++);
        }
    }       


    /** Icons for the named minor bodies, by index. */
    public static final int[] indexedIcons = {
            R.drawable.ceres_dawn, R.drawable.asteroid, R.drawable.vesta_dawn, R.drawable.varuna,
            R.drawable.asteroid, R.drawable.pluto4, R.drawable.varuna, R.drawable.eris,
            R.drawable.varuna, R.drawable.varuna, R.drawable.varuna, R.drawable.varuna,
            R.drawable.varuna, R.drawable.varuna, R.drawable.varuna, R.drawable.varuna,
            R.drawable.varuna, R.drawable.varuna, R.drawable.varuna, R.drawable.varuna,
            R.drawable.asteroid, R.drawable.asteroid, R.drawable.asteroid, R.drawable.asteroid,
    };


    /**
     * Gets the icon for the specified body.
     * @param obj  The object to get the icon for.
     * @return The appropriate resource identifier.
     */
    /** Loads the icon tables (the static block above) before a body is drawn. */
    public static void ensureLoaded(final Body2 body) {
    }

    public static int iconFor(final CelestialBody5 obj) {
        // get proper planet icon if it's a planet
        if (obj instanceof Planet) return planetIcons[((Planet) obj).ordinal()];

        // get proper icon if it's a named minor body
        if (indexByName.containsKey(obj.getName())) {
            Integer theIdx = (Integer) indexByName.get(obj.getName());
            if (theIdx != null) {
                return indexedIcons[(int) theIdx];
            }
        }

        // get proper icon if it's an asteroid
        if (MapSpec.getInstance().loadObjects(MinorPlanetCatalog.getInstance().nearEarthMap)
                    .containsKey(obj.getName()) ||
            obj.getName().equalsIgnoreCase("Haraldlesch")) {
            return R.drawable.asteroid;
        }

        // sun?
        if (obj == Sun.THE_INSTANCE) return R.drawable.sun2;

        // moon?
        if (obj == MoonBody2.getInstance()) return R.drawable.moon3;

        try {
            if (obj instanceof Body2) return DimensUtils.sizeOf((Body2) obj);
        } catch (Exception e) { /* ignore */ }

        // exoplanet icon only if the value lies within the bounds
        if (obj instanceof Exoplanet) {
            try {
                Exoplanet exo = (Exoplanet) obj;

                double[] bounds = ExoplanetRange.boundsFor(exo.rangeKey);
                DisplayUtils.instance().refresh();
                double au = exo.semiMajorAxis;
                if (au >= bounds[0] && au <= bounds[1]) {
                    return R.drawable.exoplanet;
                }
            } catch (Exception iae) {
                // fall back to the default icon
            }
        }

        // still here?
        return R.drawable.varuna;
    }
}
