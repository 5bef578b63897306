/*
 * Wraps one platform WindowInsets; each getter returns the system window inset of its side.
 */
package app.core;

import android.view.WindowInsets;

/**
 * The system window insets of one dispatch.
 */
public final class InsetsSnapshot {
    /**
     * Every getter reads from this object, so it must not be null.
     */
    public final WindowInsets insets;

    public InsetsSnapshot(WindowInsets insets) {
        this.insets = insets;
    }

    public int left() {
        return this.insets.getSystemWindowInsetLeft();
    }

    public int top() {
        return this.insets.getSystemWindowInsetTop();
    }

    public int right() {
        return this.insets.getSystemWindowInsetRight();
    }

    public int bottom() {
        return this.insets.getSystemWindowInsetBottom();
    }
}
