package app.core;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * A task in progress. Built with a session, pipeline and executor it is an ad request on its way
 * through the cache pipeline. Built empty it is a task completed by hand: listeners (Runnables)
 * added to it run once it completes, or at flushIfComplete when it already has.
 */
public final class PendingTask {
    public final RequestSession session;
    public final PipelineFuture pipeline;
    public final Executor executor;

    public final ArrayList<Object> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception error;

    public PendingTask(RequestSession session, PipelineFuture pipeline, Executor executor) {
        this.session = session;
        this.pipeline = pipeline;
        this.executor = executor;
    }

    public PendingTask() {
        this(null, null, null);
    }

    public final synchronized boolean isComplete() {
        return complete;
    }

    public final synchronized boolean isSuccessful() {
        return complete && error == null;
    }

    public final synchronized Object getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (error != null) throw new RuntimeException(error);
        return result;
    }

    public final synchronized Exception getException() {
        return error;
    }

    public final void setResult(Object value) {
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
        }
        flushIfComplete();
    }

    public final void setException(Exception e) {
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            error = e;
        }
        flushIfComplete();
    }

    /** Runs and removes the listeners if the task is complete. */
    public final void flushIfComplete() {
        ArrayList<Object> ready;
        synchronized (this) {
            if (!complete) return;
            ready = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Object listener : ready) {
            if (listener instanceof Runnable) ((Runnable) listener).run();
        }
    }
}
