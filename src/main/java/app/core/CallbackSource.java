package app.core;

/**
 * The side that asked for a connection whose failure a callback reports.
 */
public interface CallbackSource {
}
