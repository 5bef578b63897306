package app.core;

import java.util.concurrent.Executor;

/** The executors task listeners run on. */
public final class TaskExecutors {
    /** Posts to the main thread. */
    public static final ListenerExecutor MAIN_THREAD = new ListenerExecutor();

    /** Runs on the thread that completes the task. */
    public static final Executor DIRECT = Runnable::run;

    private TaskExecutors() {
    }
}
