package app.core;

import android.content.Context;
import android.widget.ImageView;

/**
 * An image view laid out at its content's size times scale.
 */
public final class ScaledView extends ImageView {
    public float scale = 1.0f;

    public ScaledView(Context context) {
        super(context);
    }
}
