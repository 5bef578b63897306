package app.core;

/** A started job and the future its result comes through. */
public final class FutureHolder {
    public final ListenableFuture future;
    public final Object job;

    public FutureHolder(ListenableFuture future, Object job) {
        this.future = future;
        this.job = job;
    }
}
