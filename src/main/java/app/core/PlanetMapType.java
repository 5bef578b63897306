/*
 * Pairs a label with an integer kind, offers seven predefined instances, and builds a map source
 * from the label. toString returns the label when kind is 0 or 1, and otherwise returns Object's
 * default form. createMapSource lowercases the label and matches it against planet names. Six
 * names get a MapSpec with two image levels, earth and moon get a SimpleMapSource, and any other
 * label yields null.
 */
package app.core;

import at.mivania.android.planets.R;

public final class PlanetMapType {

    public static final PlanetMapType ENABLED = new PlanetMapType("ENABLED", 0);
    public static final PlanetMapType DISABLED = new PlanetMapType("DISABLED", 0);
    public static final PlanetMapType DESTROYED = new PlanetMapType("DESTROYED", 0);
    public static final PlanetMapType TINK = new PlanetMapType("TINK", 1);
    public static final PlanetMapType CRUNCHY = new PlanetMapType("CRUNCHY", 1);
    public static final PlanetMapType LEGACY = new PlanetMapType("LEGACY", 1);
    public static final PlanetMapType NO_PREFIX = new PlanetMapType("NO_PREFIX", 1);

    /**
     * Selects the form toString uses; only 0 and 1 return the label.
     */
    public final int kind;
    public final String label;

    public PlanetMapType(String label, int kind) {
        this.kind = kind;
        this.label = label;
    }

    @Override
    public String toString() {
        String result = null;
        switch(kind) {
            case 0:
                result = label;
                break;
            case 1:
                result = label;
                break;
            default:
                // Falls back to Object.toString, the class name plus hash code.
                result = super.toString();
                break;
        }
        return result;
    }

    public MapSpec createMapSource() {
        MapSpec source = null;

        // The label is lowercased before matching, so "Mars" and "MARS" both reach the "mars"
        // case.
        String lowerCase = label.toLowerCase();
        switch (lowerCase) {
            case "mercury":
                // Each MapSpec level pairs a drawable with a width twice its height, added from
                // lowest resolution to highest: 512x256, then 2048x1024.
                source = new MapSpec(6);
                source.addLevel(R.drawable.mercury_map_256, 512, 256);
                source.addLevel(R.drawable.mercury_map_1024, 2048, 1024);
                break;
            case "venus":
                source = new MapSpec(6);
                source.addLevel(R.drawable.venus_map_256, 512, 256);
                source.addLevel(R.drawable.venus_map_1024, 2048, 1024);
                break;
            case "earth":
                // SimpleMapSource is stored in a MapSpec variable, so it must be a subtype of
                // MapSpec.
                source = new SimpleMapSource(0);
                break;
            case "mars":
                source = new MapSpec(6);
                source.addLevel(R.drawable.mars_map_256, 512, 256);
                source.addLevel(R.drawable.mars_map_1024, 2048, 1024);
                break;
            case "moon":
                source = new SimpleMapSource(1);
                break;
            case "ganymede":
                source = new MapSpec(6);
                source.addLevel(R.drawable.ganymede_map_256, 512, 256);
                source.addLevel(R.drawable.ganymede_map_1024, 2048, 1024);
                break;
            case "enceladus":
                source = new MapSpec(6);
                source.addLevel(R.drawable.enceladus_map_256, 512, 256);
                source.addLevel(R.drawable.enceladus_map_1024, 2048, 1024);
                break;
            case "pluto":
                source = new MapSpec(6);
                source.addLevel(R.drawable.pluto_map_256, 512, 256);
                source.addLevel(R.drawable.pluto_map_1024, 2048, 1024);
                break;
        }

        // Null when the lowercased label matches none of the cases, so callers must check the
        // result.
        return source;
    }

}
