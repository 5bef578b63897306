/*
 * Handles a dialog button by calling the stored action according to kind, logging any exception
 * from that call and then dismissing the dialog.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import java.util.concurrent.Callable;

/**
 * The buttons of a confirmation dialog: kind 0 (yes) calls the Callable, kind 1 (no) runs the
 * DialogAction. Either closes the dialog.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final Object action;
    public final Context context;
    public final int kind;

    public ConfirmClickListener(Object action, Context context, int kind) {
        this.action = action;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            // The pressed button is not read; kind alone picks the call, and a null action skips
            // straight to the dismiss.
            if (this.kind == 0) {
                if (this.action != null) {
                    ((Callable) this.action).call();
                }
            } else if (this.action != null) {
                ((Runnable) this.action).run();
            }
        } catch (Exception e) {
            Log.e("ConfirmClickListener", "onClick", e);
        }
        // Reached after success or a logged exception alike, so the dialog always closes.
        dialog.dismiss();
    }
}
