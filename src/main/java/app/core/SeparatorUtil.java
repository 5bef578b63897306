/*
 * Appends a full-width divider, tinted from the icon color, to a linear layout.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/** Adds a thin divider line to a vertical list. */
public final class SeparatorUtil {
    /**
     * Private so that only the static method is used.
     */
    private SeparatorUtil() {
    }

    public static void addSeparator(Context context, LinearLayout layout) {
        View line = new View(context);
        int color = Result.getIconColor(context);
        // Alpha 64 of 255 draws the icon color at about a quarter opacity.
        line.setBackgroundColor(Color.argb(64, Color.red(color), Color.green(color), Color.blue(color)));
        // At least one pixel high: density 2.75 rounds to 3 px, and 0.75 rounds to 1.
        int height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        layout.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
    }
}
