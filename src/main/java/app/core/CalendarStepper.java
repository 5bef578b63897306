package app.core;

/**
 * Steps the day of a date selector by step units of a Calendar field.
 */
public final class CalendarStepper {
    public final DateSelector selector;
    public final int calendarField;
    public final int step;

    public CalendarStepper(DateSelector selector, int calendarField, int step) {
        this.selector = selector;
        this.calendarField = calendarField;
        this.step = step;
    }
}
