package app.core;

import android.view.View;

import java.util.function.Consumer;

/**
 * A view waiting for its first insets: callback runs once when they come, insetsListener hears
 * every change, current keeps the last insets.
 */
public final class ViewHolder {
    public final View view;
    public Object current;
    public Runnable callback;
    public final Consumer insetsListener;

    public ViewHolder(View view, Consumer insetsListener) {
        this.view = view;
        this.insetsListener = insetsListener;
    }
}
