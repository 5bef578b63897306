package app.core;

/**
 * A signal in its encoded form.
 */
public interface EncodedSignal extends SignalPayload {
    byte[] getBytes();
}
