package app.core;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps a screen's content clear of the system bars of the given types: its padding becomes the
 * screen's content padding plus those insets.
 */
public final class SystemInsetsListener implements OnApplyWindowInsetsListener {
    public final int types;
    public final ThemedToolbarActivity activity;

    public SystemInsetsListener(int types, ThemedToolbarActivity activity) {
        this.types = types;
        this.activity = activity;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        this.activity.insetsHelper = new InsetsHelper(insets);
        Insets bars = insets.getInsets(this.types);
        Margins padding = this.activity.contentPadding;
        int left = padding == null ? 0 : padding.left;
        int top = padding == null ? 0 : padding.top;
        int right = padding == null ? 0 : padding.right;
        int bottom = padding == null ? 0 : padding.bottom;
        view.setPadding(left + bars.left, top + bars.top, right + bars.right, bottom + bars.bottom);
        return insets;
    }
}
