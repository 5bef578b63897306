package app.core;

/** Data kept for a screen across recreation; onCleared runs when the screen is gone for good. */
public abstract class BaseTask2 {
    public volatile boolean cleared;

    public void onCleared() {
    }

    public final void clear() {
        this.cleared = true;
        onCleared();
    }
}
