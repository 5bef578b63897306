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

    public final void dismiss() {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
