package app.core;

import android.content.Context;
import android.widget.ImageView;

/**
 * An image view used for buttons and pictures laid over the map and in lists.
 */
public final class ImageMarker extends ImageView {
    public ImageMarker(Context context) {
        super(context);
    }
}
