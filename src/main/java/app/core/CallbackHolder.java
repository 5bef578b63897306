/*
 * Wraps a single Callback in a final field that is fixed at construction.
 */
package app.core;

public final class CallbackHolder {
    public final Callback callback;

    public CallbackHolder(Callback callback2) {
        callback = callback2;
    }
}
