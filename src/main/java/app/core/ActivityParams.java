package app.core;

/**
 * A pair of values handed to a screen before it is created.
 */
public final class ActivityParams {
    public Object first;
    public Object second;
}
