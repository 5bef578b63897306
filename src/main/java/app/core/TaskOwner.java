package app.core;

import android.content.Context;

/**
 * Sends the queued events of one backend: the store they are kept in, the sink dropped counts
 * go to, the runner that schedules retries, the queue and client work goes through.
 */
public abstract class TaskOwner {
    public Context context;
    public DatabaseHolder store;
    public EventSink sink;
    public Object runner;
    public Object queue;
    public Object task;

    /** Sends the events waiting for the backend; attempt counts the tries so far. */
    public abstract void dispatch(PayloadBox box, int attempt);
}
