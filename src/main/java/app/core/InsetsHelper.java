package app.core;

import androidx.core.view.WindowInsetsCompat;

/**
 * The last window insets a screen's content received.
 */
public final class InsetsHelper extends ViewInsets {
    public InsetsHelper(WindowInsetsCompat insets) {
        super(insets);
    }
}
