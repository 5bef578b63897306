package app.core;

import android.content.Context;

/** Stroke widths of the map layers, given in dp, as pixels. */
public final class DisplayUnits {

    public static float dpToPx(Context context, float dp) {
        return DimensUtils.dpToPx(context, dp);
    }
}
