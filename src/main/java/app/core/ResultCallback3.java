package app.core;

/**
 * Functional interface with one argument.
 */
public interface ResultCallback3 {
    void onResult(Object yieldedValue);
}
