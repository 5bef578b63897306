/*
 * Holds a listener, a scheduled executor and a config, and turns a target plus a ListenableFuture
 * into RequestParams that carry this factory. EMPTY_RESULT re-exposes TaskResults.EMPTY.
 */
package app.core;

import java.util.Collections;
import java.util.concurrent.ScheduledExecutorService;

public final class TaskFactory {
    public final static TaskResults EMPTY_RESULT = TaskResults.EMPTY;

    public final TaskListener listener;
    public final ScheduledExecutorService executor;
    public final TaskConfig config;

    public TaskFactory(TaskListener taskListener, ScheduledExecutorService scheduledExecutorService, TaskConfig taskConfig) {
        this.listener = taskListener;
        this.executor = scheduledExecutorService;
        this.config = taskConfig;
    }

    /**
     * The same future is passed three times, once wrapped in a one-element list, with null in the
     * third argument slot.
     */
    public final RequestParams createTask(Object target, ListenableFuture listenableFuture) {
        return new RequestParams(this, target, null, listenableFuture, Collections.singletonList(listenableFuture), listenableFuture);
    }
}
