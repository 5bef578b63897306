/*
 * Holds the Flow it completes, together with a tag and a cancellation result. Each of set,
 * setCancelled and setException sets attemptedSetting and, once the delegate accepts the outcome,
 * clears all three references through release.
 */
package app.core;

/**
 * Completes the future it was created for, once: with a value, an error or a cancellation.
 * tag names the work, for messages.
 */
public final class FutureCompleter {
    public Object tag;
    public Flow future;
    public SettableResult cancellation;
    public boolean attemptedSetting;

    public final boolean set(Object value) {
        this.attemptedSetting = true;
        Flow target = this.future;
        // Returns false without completing anything when no future is attached or when the
        // delegate is already done, for example after an earlier cancel.
        boolean done = target != null && target.delegate.set(value);
        if (done) {
            release();
        }
        return done;
    }

    public final boolean setCancelled() {
        this.attemptedSetting = true;
        Flow target = this.future;
        boolean done = target != null && target.delegate.cancel(true);
        if (done) {
            release();
        }
        return done;
    }

    public final boolean setException(Throwable error) {
        this.attemptedSetting = true;
        Flow target = this.future;
        if (target == null) {
            return false;
        }
        boolean done = target.delegate.setException(error);
        if (done) {
            release();
        }
        return done;
    }

    /**
     * Clearing future makes any later call return false at once, and clearing cancellation stops
     * Flow.cancel from signalling after completion.
     */
    private void release() {
        this.tag = null;
        this.future = null;
        this.cancellation = null;
    }
}
