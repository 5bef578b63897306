package app.core;

import android.graphics.drawable.Drawable;

/**
 * The "tap here to show the planetary system" row of a star's information: a headline, a line
 * under it and an icon, as the list row entry.
 */
public final class PlanetHint {

    public final CharSequence headline;
    public final CharSequence subline;
    public final Drawable icon;
    public final ListItem entry;

    public PlanetHint(CharSequence headline, CharSequence subline, Drawable icon) {
        this.headline = headline;
        this.subline = subline;
        this.icon = icon;
        this.entry = new ListItem(headline, subline, icon);
    }
}
