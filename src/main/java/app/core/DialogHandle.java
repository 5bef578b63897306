/*
 * Keeps one built Dialog and lets callers show it, dismiss it, or post work to it.
 */
package app.core;

import android.app.Dialog;

/** A built dialog. */
public class DialogHandle {
    public final Dialog dialog;

    public DialogHandle(Dialog dialog) {
        this.dialog = dialog;
    }

    public final Dialog getDialog() {
        return this.dialog;
    }

    public final void show() {
        this.dialog.show();
    }

    /** Runs the action on the dialog's thread, after the work queued there. */
    public final boolean post(Runnable action) {
        android.view.Window window = this.dialog.getWindow();
        if (window != null) {
            // The decor view's queue runs the action after work already queued on the dialog's
            // thread.
            return window.getDecorView().post(action);
        }
        // Without a window, the action falls back to the main thread's queue.
        return new android.os.Handler(android.os.Looper.getMainLooper()).post(action);
    }

    public final void dismiss() {
        // The isShowing check makes repeated dismissal, or dismissal before showing, do nothing.
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
