/*
 * Supplies one signal as a ListenableFuture, with an int that tells its type.
 */
package app.core;

public interface SignalSource {
    ListenableFuture getSignal();

    int getSignalType();
}
