package app.core;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/** Conversions from dp to pixels and the small layout pieces built from them. */
public final class DimensUtils {

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, DisplayUtils.getDisplayMetrics(context));
    }

    public static float dipToPixels(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int toPixels(Context context, float dp) {
        return Math.round(dpToPx(context, dp));
    }

    /** Adds a thin grey line across the container, between the rows above and below it. */
    public static void addSeparator(Context context, ViewGroup container) {
        View line = new View(context);
        line.setBackgroundColor(0xFF808080);
        int thickness = Math.max(1, Math.round(dpToPx(context, 1.0f)));
        ViewGroup.LayoutParams params;
        if (container instanceof LinearLayout && ((LinearLayout) container).getOrientation() == LinearLayout.HORIZONTAL) {
            params = new LinearLayout.LayoutParams(thickness, ViewGroup.LayoutParams.MATCH_PARENT);
        } else if (container instanceof LinearLayout) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, thickness);
        } else {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, thickness);
        }
        container.addView(line, params);
    }

    /** Wraps view in a FrameLayout that fills its width and centres it. */
    public static FrameLayout createFrameLayout(Context context, View view) {
        FrameLayout frame = new FrameLayout(context);
        if (view != null) {
            frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        }
        return frame;
    }
}
