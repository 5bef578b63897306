package app.core;

/**
 * Kind 0: tells a send callback that its batch has ended; a null error means none occurred (an
 * empty batch ends at once).
 */
public final class CallbackRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public CallbackRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((SendCallback) this.target).onError(null);
    }
}
