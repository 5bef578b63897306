package app.core;

import java.util.Calendar;

/**
 * A new day and range (minimum and maximum date in milliseconds) for a pair of date pickers.
 */
public final class DatePickerUpdate {
    public final Object pickerHolder;
    public final Object calendar;
    public final Object minDate;
    public final Object maxDate;

    public DatePickerUpdate(DatePickerPair pickerHolder, Calendar calendar, long minDate, long maxDate) {
        this.pickerHolder = pickerHolder;
        this.calendar = calendar;
        this.minDate = Long.valueOf(minDate);
        this.maxDate = Long.valueOf(maxDate);
    }
}
