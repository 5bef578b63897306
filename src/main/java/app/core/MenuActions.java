package app.core;

import android.app.Activity;

/**
 * The menu actions of a screen.
 */
public final class MenuActions {
    public final Activity activity;

    public MenuActions(Activity activity) {
        this.activity = activity;
    }
}
