package app.core;

/** Runs when a deferred job completes. Kind 0 lets the producer run once the job's value is there. */
public final class HandlerTask implements Runnable {
    public final int kind;
    public final Object job;
    public final Object producer;

    public HandlerTask(int kind, Object job, Object producer) {
        this.kind = kind;
        this.job = job;
        this.producer = producer;
    }

    @Override
    public final void run() {
        if (this.producer instanceof Runnable) {
            ((Runnable) this.producer).run();
        }
    }
}
