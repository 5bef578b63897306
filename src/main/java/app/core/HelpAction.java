/*
 * Shows the help text resource in a dialog with an OK button when the help view is clicked.
 */
package app.core;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * Shows a help text next to a settings field.
 */
public final class HelpAction implements View.OnClickListener {

    public final int textRes;
    public final int kind;
    public final Object owner;

    public HelpAction(int textRes, int kind, Object owner) {
        this.textRes = textRes;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The dialog takes the activity of a LocationSettingsItem owner, else the owner when it is
        // a Context, else the clicked view's context.
        final Context context = owner instanceof LocationSettingsItem ? ((LocationSettingsItem) owner).activity
                : owner instanceof Context ? (Context) owner : view.getContext();
        new AlertDialog.Builder(context)
                .setMessage(context.getText(textRes))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
