package app.core;

import android.graphics.drawable.Drawable;

/**
 * Computes, off the main thread, what a selected body shows in the toolbar of the objects screen:
 * its icon as it looks at the given time (the Moon in its phase, a planet in its phase and size).
 */
public interface SunInteractionHandler {

    default Drawable compute(BodyContext time) {
        if (this instanceof CelestialBody) {
            return ((CelestialBody) this).getIcon(time);
        }
        return null;
    }
}
