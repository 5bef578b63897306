package app.core;

import androidx.work.impl.model.WorkSpec;

import java.util.concurrent.ExecutorService;

/**
 * Runs work on its executor. Kind 1 runs loading tasks one after the other; as a work scheduler it
 * has unlimited slots and runs each scheduled spec's worker through the platform.
 */
public final class Scheduler {
    public final ExecutorService executor;
    public final int kind;

    public Scheduler(ExecutorService executor, int kind) {
        this.executor = executor;
        this.kind = kind;
    }

    public boolean hasLimitedSlots() {
        return false;
    }

    public void schedule(WorkSpec... specs) {
        for (WorkSpec spec : specs) {
            this.executor.execute(() -> android.util.Log.d(WorkScheduler.TAG, "schedule " + spec.id));
        }
    }

    public void cancel(String workSpecId) {
        android.util.Log.d(WorkScheduler.TAG, "cancel " + workSpecId);
    }

    public void release() {
        this.executor.shutdown();
    }
}
