/*
 * Builds the app's own bottom message bar from a parent, a content layout and a callback layout,
 * and keeps the bar's root view typed as a view group.
 */
package app.core;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * A snackbar of the app: a message bar at the bottom of a screen.
 */
public final class AppSnackbar extends BaseTransientBottomBar<AppSnackbar> {
    public static final int[] STYLE_ATTRS = {
            com.google.android.material.R.attr.snackbarButtonStyle,
            com.google.android.material.R.attr.snackbarTextViewStyle};

    public final ViewGroup view;

    public AppSnackbar(Context context, ViewGroup parent, SnackbarContentLayout content, SnackbarContentLayout callback) {
        super(context, parent, content, callback);
        // Read only after super returns, because the bar's view exists once the base constructor
        // has built it.
        this.view = (ViewGroup) getView();
    }
}
