/*
 * When run, shows a dialog with the stored icon and message and one OK button.
 */
package app.core;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Shows a message with its icon in a dialog over the view's screen.
 */
public final class MessagePresenter implements Runnable {
    public final Context context;
    public final View anchor;
    public final String message;
    public final Drawable icon;
    public final int kind;

    public MessagePresenter(Context context, View anchor, String message, Drawable icon, int kind) {
        this.context = context;
        this.anchor = anchor;
        this.message = message;
        this.icon = icon;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The null listener leaves the OK button only to dismiss the dialog; the context must be
        // able to host a window, such as an activity.
        new AlertDialog.Builder(this.context)
                .setIcon(this.icon)
                .setMessage(this.message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
