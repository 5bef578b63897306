package app.core;

import at.mivania.android.planets.PlanetsApp;

/** Turns names into resource keys and looks their texts up. */
public final class NameFormatter {
    private NameFormatter() {
    }

    /** The name with its first letter in lower case. */
    public static String decapitalize(String name) {
        if (name == null || name.isEmpty() || Character.isLowerCase(name.charAt(0))) {
            return name;
        }
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    /** The app's string named key, or the fallback when there is none. */
    public static String getStringOrDefault(String key, String fallback) {
        try {
            PlanetsApp app = PlanetsApp.getInstance();
            int id = app.getResources().getIdentifier(key, "string", app.getPackageName());
            return id != 0 ? app.getString(id) : fallback;
        } catch (Exception e) {
            return fallback;
        }
    }
}
