package app.core;

/** Counts the JavaScript calls still waiting for an engine; a call that ends releases its place. */
public final class JsCallTracker {
    public int pending;

    public synchronized void release() {
        if (this.pending > 0) {
            this.pending--;
        }
    }
}
