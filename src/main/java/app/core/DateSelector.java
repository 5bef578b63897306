package app.core;

import java.util.Calendar;

/**
 * The selection of a date picker and its calendar.
 */
public abstract class DateSelector {
    public final Calendar calendar = Calendar.getInstance();

    public abstract void setSelection(Object selection);
}
