package app.core;

import android.app.Dialog;

/** The dialog whose entries run a task each; picking one closes it before the task runs. */
public final class Dialogs {
    public static Dialog dialog;

    private Dialogs() {
    }
}
