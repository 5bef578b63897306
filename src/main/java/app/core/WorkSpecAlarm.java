package app.core;

/**
 * A marker instance used as a key and as a check value.
 */
public final class WorkSpecAlarm {
    public static final WorkSpecAlarm KEY = new WorkSpecAlarm();
    public static final WorkSpecAlarm verifier = KEY;
}
