package app.core;

import android.graphics.drawable.Drawable;

/** A menu button of the station map: an icon and label that focus the map on one station. */
public final class StationEntry {
    public final Drawable icon;
    public final StationListener listener;
    public String label = null;

    public StationEntry(final Drawable icon, final StationListener listener) {
        this.icon = icon;
        this.listener = listener;
    }
}
