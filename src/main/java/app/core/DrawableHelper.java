/*
 * Loads a drawable resource through ContextCompat, which uses the call that suits the running API
 * level.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Loads drawables on every API level. */
public final class DrawableHelper {

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }
}
