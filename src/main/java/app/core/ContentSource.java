/*
 * Supplies a signal as a future, and getting it may throw DecodeException.
 */
package app.core;

public interface ContentSource {
    public ListenableFuture getSignal() throws DecodeException;
}
