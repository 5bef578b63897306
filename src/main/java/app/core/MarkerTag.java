package app.core;

import android.graphics.drawable.Drawable;

/**
 * A marker placed for a point the user picked on the map, with the text computed for it.
 */
public final class MarkerTag extends MapItem {
    public final String title;
    public final String snippet;
    public final Drawable icon;

    public MarkerTag(double latitude, double longitude, String title, String snippet, Drawable icon) {
        super(latitude, longitude);
        this.title = title;
        this.snippet = snippet;
        this.icon = icon;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }
}
