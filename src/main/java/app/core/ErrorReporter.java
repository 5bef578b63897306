package app.core;

/** Told of a problem that did not stop the work. */
public interface ErrorReporter {
    void onWarning(String message, Throwable error);
}
