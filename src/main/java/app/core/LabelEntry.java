package app.core;

import android.graphics.drawable.Drawable;

/** A place marked on the day/night map: the point it stands at, its icon and its name. */
public final class LabelEntry {
    public final PointRef point;
    public final Drawable icon;
    public final String text;

    public LabelEntry(PointRef point, Drawable icon, String text) {
        this.point = point;
        this.icon = icon;
        this.text = text;
    }
}
