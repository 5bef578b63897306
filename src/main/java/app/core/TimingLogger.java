package app.core;

import android.os.Bundle;

/** Records named points in time into a bundle. */
public final class TimingLogger {
    private TimingLogger() {
    }

    public static void logEvent(AdsClock clock, Bundle timings, String name) {
        if (timings != null) {
            timings.putLong(name, System.currentTimeMillis());
        }
    }
}
