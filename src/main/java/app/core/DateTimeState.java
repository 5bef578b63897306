package app.core;

/**
 * The state of a date and time dialog: the dialog, its panel, the chosen day and the range of
 * days (milliseconds) it accepts.
 */
public final class DateTimeState implements PanelOwner {
    public Object dialog = null;
    public Object panel = null;
    public Object calendar = null;
    public Object minDate = null;
    public Object maxDate = null;
}
