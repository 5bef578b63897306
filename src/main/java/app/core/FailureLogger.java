package app.core;

/** Logs a failure with a message and the share of cases it is sampled at. */
public interface FailureLogger {
    void onScoredFailure(Throwable error, String message, float sampleRate);
}
