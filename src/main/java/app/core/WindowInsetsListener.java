/*
 * Insets listener for a BaseLayout that stores the latest insets and records whether there is a
 * top system inset. It lets the layout skip drawing only when there is neither a top inset nor a
 * background, requests a new layout, and consumes the system window insets.
 */
package app.core;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        BaseLayout f = (BaseLayout) view;
        boolean z = true;
        boolean z2 = windowInsets.getSystemWindowInsetTop() > 0;
        f.lastInsets = windowInsets;
        f.hasTopInset = z2;
        if (z2 || f.getBackground() != null) {
            z = false;
        }
        f.setWillNotDraw(z);
        f.requestLayout();
        return windowInsets.consumeSystemWindowInsets();
    }
}
