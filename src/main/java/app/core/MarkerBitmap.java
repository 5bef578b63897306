package app.core;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;

/**
 * An image for an offline-map marker, held as the map's bitmap; retain() keeps it while a marker
 * uses it.
 */
public final class MarkerBitmap {
    public final Bitmap bitmap;

    public MarkerBitmap(android.graphics.Bitmap bitmap) {
        this(new BitmapDrawable(bitmap));
    }

    public MarkerBitmap(Drawable drawable) {
        this.bitmap = AndroidGraphicFactory.convertToBitmap(drawable);
    }

    public void retain() {
        bitmap.incrementRefCount();
    }
}
