/*
 * Factories over java.text.DateFormat in the default locale; the several names all lead to three
 * calls: date-only, time-only, and date with time.
 */
package app.core;

import java.text.DateFormat;

/**
 * Date and time formats of the default locale and time zone; styles are those of DateFormat
 * (0 full, 1 long, 2 medium, 3 short).
 */
public final class DateFormats {
    private DateFormats() {
    }

    public static DateFormat getFormat(int dateStyle) {
        return DateFormat.getDateInstance(dateStyle);
    }

    public static DateFormat getDateFormat(int dateStyle) {
        return DateFormat.getDateInstance(dateStyle);
    }

    /**
     * Despite its name, this returns a time-only format, the same as getTimeFormat(int).
     */
    public static DateFormat byStyle(int timeStyle) {
        return DateFormat.getTimeInstance(timeStyle);
    }

    public static DateFormat getTimeFormat(int timeStyle) {
        return DateFormat.getTimeInstance(timeStyle);
    }

    /**
     * Uses the short time style, the shortest the locale offers.
     */
    public static DateFormat getTimeFormat() {
        return DateFormat.getTimeInstance(DateFormat.SHORT);
    }

    public static DateFormat getFormat(int dateStyle, int timeStyle) {
        return DateFormat.getDateTimeInstance(dateStyle, timeStyle);
    }

    public static DateFormat getDateTimeFormat(int dateStyle, int timeStyle) {
        // This and the two methods below all go through getFormat(int, int), so a change there
        // changes all of them.
        return getFormat(dateStyle, timeStyle);
    }

    public static DateFormat forStyle(int dateStyle, int timeStyle) {
        return getFormat(dateStyle, timeStyle);
    }

    public static DateFormat forPattern(int dateStyle, int timeStyle) {
        return getFormat(dateStyle, timeStyle);
    }
}
