package app.core;

import android.app.Dialog;

import java.util.concurrent.Callable;

/**
 * The buttons of the date and time panel: kind 0 (cancel) closes the dialog, kind 1 (OK) hands
 * the picked date and time to the dialog and closes it.
 */
public final class ButtonCallable implements Runnable, Callable {
    public final DateTimePanel panel;
    public final int kind;

    public ButtonCallable(DateTimePanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void run() {
        DateTimePanel panel = this.panel;
        if (this.kind == 1) {
            panel.readPickersIntoCalendar();
            panel.callbacks.setCalendar(panel.selected);
        }
        if (panel.owner instanceof DateTimeState) {
            Object dialog = ((DateTimeState) panel.owner).dialog;
            if (dialog instanceof Dialog) {
                ((Dialog) dialog).dismiss();
            }
        }
    }

    @Override
    public final Object call() {
        run();
        return null;
    }
}
