package app.core;

/**
 * Holds the refresh timer that pausing and resuming act on.
 */
public class TimerHolder {
    public final RefreshTimer timer;

    public TimerHolder(RefreshTimer timer) {
        this.timer = timer;
    }
}
