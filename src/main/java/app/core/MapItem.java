package app.core;

import android.graphics.drawable.Drawable;

/**
 * Something shown as a marker on the map at a latitude (x) and longitude (y), with an optional
 * title, snippet and icon; the icon's vertical anchor is getAnchorY (1 = its bottom edge).
 */
public abstract class MapItem extends DoublePoint {
    public final double latitude;
    public final double longitude;

    public MapItem(double latitude, double longitude) {
        super(latitude, longitude);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getTitle() {
        return null;
    }

    public String getSnippet() {
        return null;
    }

    public Drawable getIcon() {
        return null;
    }

    public float getAnchorY() {
        return 1.0f;
    }
}
