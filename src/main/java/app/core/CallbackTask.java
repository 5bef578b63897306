package app.core;

import java.util.concurrent.ExecutorService;

/**
 * A step queued on a view model's worker that hands the computation to the app's executor.
 * Kind 5 computes the orbits of the space stations for a time.
 */
public final class CallbackTask implements Runnable {
    public final Object owner;
    public final ExecutorService executor;
    public final Object host;
    public final BodyContext time;
    public final int kind;

    public CallbackTask(Object owner, ExecutorService executor, Object host, BodyContext time, int kind) {
        this.owner = owner;
        this.executor = executor;
        this.host = host;
        this.time = time;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5:
            default:
                this.executor.submit(new TaskRunnable4(this.owner, this.host, this.time, 17));
                return;
        }
    }
}
