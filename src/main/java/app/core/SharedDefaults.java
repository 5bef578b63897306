/*
 * Shares two default handler objects and opens the app's default preference store.
 */
package app.core;

import at.mivania.android.planets.PlanetsApp;

public abstract class SharedDefaults {
    public static final UnitHolder defaultUnitHolder = new UnitHolder(3);
    public static final ActionHandler defaultAction = new ActionHandler(2);

    /** The app's default preferences, which hold the map settings. */
    public static BooleanStateFlow create() {
        // Each call builds a new BooleanStateFlow on the store named by the package name plus
        // "_preferences".
        return new BooleanStateFlow(PlanetsApp.getInstance(), PlanetsApp.getInstance().getPackageName() + "_preferences");
    }
}
