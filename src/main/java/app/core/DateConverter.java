package app.core;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Converts instants to the day values of date pickers: midnight UTC of the calendar day.
 */
public final class DateConverter {
    private DateConverter() {
    }

    /**
     * Midnight UTC of the day millis falls on, read in UTC (utc) or in the default time zone.
     */
    public static Long convert(long millis, boolean utc) {
        Calendar source = Calendar.getInstance(utc ? TimeZone.getTimeZone("UTC") : TimeZone.getDefault());
        source.setTimeInMillis(millis);
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        day.clear();
        day.set(source.get(Calendar.YEAR), source.get(Calendar.MONTH), source.get(Calendar.DAY_OF_MONTH));
        return Long.valueOf(day.getTimeInMillis());
    }
}
