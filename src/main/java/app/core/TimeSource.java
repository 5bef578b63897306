package app.core;

/**
 * A clock of elapsed time in milliseconds.
 */
public interface TimeSource {
    long getTime();

    /**
     * The wall clock.
     */
    static TimeSource getInstance() {
        return System::currentTimeMillis;
    }
}
