package app.core;

import java.util.Calendar;

/**
 * Kind 4, posted once the date and time dialog is built: puts the dialog's date into the panel's
 * pickers and titles.
 */
public final class PanelTask implements Runnable {
    public final int kind;
    public final Object target;

    public PanelTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        DateTimeState state = (DateTimeState) this.target;
        DateTimePanel panel = (DateTimePanel) state.panel;
        if (panel == null) {
            return;
        }
        if (state.calendar instanceof Calendar) {
            panel.selected = (Calendar) ((Calendar) state.calendar).clone();
        }
        panel.syncPickersFromCalendar();
    }
}
