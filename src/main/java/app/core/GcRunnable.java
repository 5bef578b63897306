package app.core;

/** Background work on a low-priority thread. Kind 9 asks the runtime to reclaim memory. */
public final class GcRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public GcRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 9:
            default:
                Runtime.getRuntime().gc();
                return;
        }
    }
}
