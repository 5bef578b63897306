package app.core;

/** Closes a dialog on the thread it is posted to. Kind 0 dismisses it. */
public final class DismissRunnable implements Runnable {
    public final DialogHandle dialog;
    public final int kind;

    public DismissRunnable(DialogHandle dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
