/*
 * Queues tasks and hands them one at a time to a single worker thread, so each starts only after
 * the previous one has ended.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs its tasks one after the other, in the order they came, on a thread of its own.
 */
public final class ConfiguredExecutor implements Executor {
    public final int kind;
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final ExecutorService thread = Executors.newSingleThreadExecutor(new PoolThreadFactory("Sequenced", 1));
    public Runnable active;

    public ConfiguredExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public synchronized void execute(Runnable command) {
        // The wrapper starts the next queued task when this one ends, even if it throws, which
        // keeps the chain going.
        this.tasks.add(() -> {
            try {
                command.run();
            } finally {
                scheduleNext();
            }
        });
        // active is null only when nothing is queued or running, so only a task arriving after an
        // idle spell starts the chain.
        if (this.active == null) {
            scheduleNext();
        }
    }

    public synchronized void scheduleNext() {
        this.active = this.tasks.poll();
        if (this.active != null) {
            this.thread.execute(this.active);
        }
    }
}
