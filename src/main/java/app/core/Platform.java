package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The platform's services as the engine uses them: its clock and its drawables.
 */
public final class Platform {
    private Platform() {
    }

    public static EphemerisProvider getProvider() {
        return EphemerisProvider.getInstance();
    }

    public static Drawable loadDrawable(Context context, int resId) {
        return EphemerisProvider.getDrawable(context, resId);
    }
}
