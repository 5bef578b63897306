package app.core;

import android.content.Context;

import java.util.ArrayList;

/**
 * Runs work by kind. Kind 0 runs the tasks in its list, each on its own thread, and waits for
 * them; kind 6 schedules the sending of a backend's events.
 */
public final class TaskRunner {
    public final int kind;
    public final Object tasks;
    public final ArrayList threads = new ArrayList();
    public final Context context;
    public final Object timeSource;
    public final Object timeProvider;

    public TaskRunner(int kind, boolean unused) {
        this.kind = kind;
        this.tasks = new ArrayList();
        this.context = null;
        this.timeSource = null;
        this.timeProvider = null;
    }

    public TaskRunner(Context context, Object timeSource, Object timeProvider, int kind) {
        this.kind = kind;
        this.tasks = new ArrayList();
        this.context = context;
        this.timeSource = timeSource;
        this.timeProvider = timeProvider;
    }

    public final synchronized void start() {
        for (Object task : (ArrayList) this.tasks) {
            Thread thread = new Thread((Runnable) task);
            this.threads.add(thread);
            thread.start();
        }
    }

    public final void await() throws InterruptedException {
        ArrayList started;
        synchronized (this) {
            started = new ArrayList(this.threads);
        }
        for (Object thread : started) {
            ((Thread) thread).join();
        }
    }

    /** Queues the sending of the backend's events; force skips the wait between attempts. */
    public final synchronized void post(PayloadBox box, int attempt, boolean force) {
        ((ArrayList) this.tasks).add(new Object[]{box, Integer.valueOf(attempt), Boolean.valueOf(force)});
    }
}
