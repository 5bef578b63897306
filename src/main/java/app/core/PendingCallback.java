package app.core;

/** A callback waiting to run once; cleared after it ran. */
public final class PendingCallback {
    public Runnable callback;

    public PendingCallback(Runnable callback) {
        this.callback = callback;
    }
}
