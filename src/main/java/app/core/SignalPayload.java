package app.core;

/**
 * A signal as it is passed around.
 */
public interface SignalPayload {
}
