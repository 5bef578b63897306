package app.core;

/**
 * A time range (first to second, in milliseconds) and whether it is in force, kept for a screen.
 */
public final class RangeState {

    public final BaseActivity activity;
    public long first = 0L;
    public long second = 0L;
    public boolean flag = false;

    public RangeState(BaseActivity activity) {
        this.activity = activity;
    }
}
