/*
 * Multiplies a dp value by the display density; the float overload uses the context's metrics, the
 * int one the system's.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;

/**
 * Converts density-independent pixels to pixels.
 */
public final class Units {
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(int dp) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5, which becomes 5.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
