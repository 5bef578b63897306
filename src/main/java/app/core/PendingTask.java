package app.core;

import java.util.concurrent.Executor;

/** An ad request in progress: its session, the cache pipeline it goes through and its executor. */
public final class PendingTask {
    public final RequestSession session;
    public final PipelineFuture pipeline;
    public final Executor executor;

    public PendingTask(RequestSession session, PipelineFuture pipeline, Executor executor) {
        this.session = session;
        this.pipeline = pipeline;
        this.executor = executor;
    }
}
