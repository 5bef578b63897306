/*
 * Copies the year, zero-based month and day a DatePicker reports into the panel's selected
 * calendar, keeping its time of day, then makes the displayed calendar match and refreshes the
 * menu titles.
 */
package app.core;

import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Takes a day picked on a date picker into the panel's selection.
 */
public final class DateChangeListener implements DatePicker.OnDateChangedListener {
    public final DateTimePanel panel;

    public DateChangeListener(DateTimePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onDateChanged(DatePicker view, int year, int month, int day) {
        this.panel.selected.set(Calendar.YEAR, year);
        this.panel.selected.set(Calendar.MONTH, month);
        this.panel.selected.set(Calendar.DAY_OF_MONTH, day);
        // A clone, so later edits of selected do not move displayed.
        this.panel.displayed = (Calendar) this.panel.selected.clone();
        this.panel.updateMenuTitles();
    }
}
