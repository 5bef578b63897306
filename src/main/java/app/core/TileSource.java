package app.core;

import android.graphics.drawable.Drawable;

import java.io.InputStream;

/** A source of downloaded map tiles: how long its tiles stay fresh and how they are decoded. */
public abstract class TileSource {
    public final ExpiryPolicy expiry;

    public TileSource(ExpiryPolicy expiry) {
        this.expiry = expiry;
    }

    /** The tile read from data; LowMemoryException when there is no memory left to decode it. */
    public abstract Drawable getDrawable(InputStream data) throws LowMemoryException;
}
