/*
 * Formats each trace event into one log line; record forwards to log.
 */
package app.core;

import android.util.Log;

/**
 * Writes trace events to the log.
 */
public final class DefaultTracer implements Tracer, TraceRecorder {
    public static final String TAG = "Tracer";

    /**
     * For example, (5, 12, null, "done") logs "event 5, 12 ms: done" at debug level; a negative
     * duration drops the ms part, and an error makes it a warning with the stack trace.
     */
    public final void log(int event, long durationMs, Throwable error, String message) {
        StringBuilder text = new StringBuilder("event ").append(event);
        if (durationMs >= 0) {
            text.append(", ").append(durationMs).append(" ms");
        }
        if (message != null) {
            text.append(": ").append(message);
        }
        if (error != null) {
            Log.w(TAG, text.toString(), error);
        } else {
            Log.d(TAG, text.toString());
        }
    }

    @Override
    public final void record(int event, long durationMs, Throwable error, String message) {
        log(event, durationMs, error, message);
    }
}
