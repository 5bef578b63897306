package app.core;

/** Kind 1: tells a font callback that its request failed with the given status. */
public final class FailureRunnable implements Runnable {
    public final int status;
    public final int kind;
    public final Object target;

    public FailureRunnable(int status, int kind, Object target) {
        this.status = status;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((FontCallback) this.target).onTypefaceRequestFailed(this.status);
    }
}
