package app.core;

/**
 * Records one trace event: its id, how long it took (-1 when not timed), the error and a message.
 */
public interface TraceRecorder extends TraceSink {
    void record(int event, long durationMs, Throwable error, String message);
}
