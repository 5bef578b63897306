package app.core;

import android.view.View;
import android.view.WindowInsets;

/**
 * Keeps a footer frame clear of the system bars: it is padded by the bottom, left and right
 * insets.
 */
public final class WindowInsetsHandler implements View.OnApplyWindowInsetsListener {
    public final FooterLayout footer;
    public final View frame;

    public WindowInsetsHandler(FooterLayout footer, View frame) {
        this.footer = footer;
        this.frame = frame;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        this.frame.setPadding(insets.getSystemWindowInsetLeft(), 0, insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        return insets;
    }
}
