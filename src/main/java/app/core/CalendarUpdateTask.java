/*
 * Copies a calendar into the panel of a DateTimeState and refreshes its pickers; kind does not
 * change what run() does.
 */
package app.core;

import java.util.Calendar;

/**
 * Shows a calendar on the panel of a date and time dialog (kind 1).
 */
public final class CalendarUpdateTask implements Runnable {
    public final int kind;
    public final DateTimeState state;
    public final Calendar calendar;

    public CalendarUpdateTask(int kind, DateTimeState state, Calendar calendar) {
        this.kind = kind;
        this.state = state;
        this.calendar = calendar;
    }

    @Override
    public final void run() {
        DateTimePanel panel = (DateTimePanel) this.state.panel;
        // Without a panel the task does nothing.
        if (panel != null) {
            // A clone, so that later picker changes leave the caller's calendar untouched.
            panel.selected = (Calendar) this.calendar.clone();
            panel.syncPickersFromCalendar();
        }
    }
}
