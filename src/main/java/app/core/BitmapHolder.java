package app.core;

import android.graphics.Bitmap;

/** An image of the map renderer held as an Android bitmap. */
public final class BitmapHolder implements BitmapSource {
    public final Bitmap bitmap;

    public BitmapHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
