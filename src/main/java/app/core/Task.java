package app.core;

/** A step posted to run later. Kind 3 runs a view holder's callback once the insets are known. */
public final class Task implements Runnable {
    public final int kind;
    public final Object target;

    public Task(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
            default: {
                Object callback = ((ViewHolder) this.target).callback;
                if (callback instanceof Runnable) {
                    ((Runnable) callback).run();
                }
                return;
            }
        }
    }
}
