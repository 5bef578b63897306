/*
 * Holds one VisibleObjectsActivity reference in a final field, set once at construction.
 */
package app.core;

import at.mivania.android.planets.gui.VisibleObjectsActivity;

public final class ActivityHolder {
    public final VisibleObjectsActivity activity;

    public ActivityHolder(
            VisibleObjectsActivity activity) {
        this.activity = activity;
    }

}
