package app.core;

/** Runs one step chosen by kind on two values. Kind 1 hands a token to a RecreateWatcher. */
public final class TwoArgRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TwoArgRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
            default:
                ((RecreateWatcher) this.first).token = this.second;
                return;
        }
    }
}
