/*
 * Writes the picked hour and minute into the panel's selected calendar, then refreshes the panel's
 * menu titles.
 */
package app.core;

import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Takes a time picked on a time picker into the panel's selection.
 */
public final class TimeChangeListener implements TimePicker.OnTimeChangedListener {
    public final DateTimePanel panel;

    public TimeChangeListener(DateTimePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onTimeChanged(TimePicker view, int hour, int minute) {
        this.panel.selected.set(Calendar.HOUR_OF_DAY, hour);
        this.panel.selected.set(Calendar.MINUTE, minute);
        // displayed gets a clone, not the same object, so later changes to selected do not move
        // displayed with them.
        this.panel.displayed = (Calendar) this.panel.selected.clone();
        this.panel.updateMenuTitles();
    }
}
