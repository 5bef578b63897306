package app.core;

import android.view.View;

/** Sets the platform tooltip of a view (API 26 and later). */
public final class TooltipSetter {
    private TooltipSetter() {
    }

    public static void setTooltipText(View view, CharSequence text) {
        view.setTooltipText(text);
    }
}
