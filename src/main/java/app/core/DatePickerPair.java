/*
 * Keeps one or two DatePickers in step with a shared Calendar: callers set or replace calendar,
 * then call refresh to push its year, zero-based month and day to the pickers.
 */
package app.core;

import android.widget.DatePicker;

import java.util.Calendar;

/**
 * One or two date pickers showing the same calendar day.
 */
public final class DatePickerPair {
    public final DatePicker primaryPicker;
    public final DatePicker secondaryPicker;
    public Calendar calendar;

    public DatePickerPair(DatePicker primaryPicker, DatePicker secondaryPicker, Calendar calendar) {
        this.primaryPicker = primaryPicker;
        this.secondaryPicker = secondaryPicker;
        this.calendar = calendar;
    }

    /**
     * Shows calendar's day on the pickers.
     */
    public final void refresh() {
        int year = this.calendar.get(Calendar.YEAR);
        int month = this.calendar.get(Calendar.MONTH);
        int day = this.calendar.get(Calendar.DAY_OF_MONTH);
        this.primaryPicker.updateDate(year, month, day);
        // The second picker is optional; when it is null, only the primary one is updated.
        if (this.secondaryPicker != null) {
            this.secondaryPicker.updateDate(year, month, day);
        }
    }
}
