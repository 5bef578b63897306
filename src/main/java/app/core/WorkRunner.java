/*
 * Pairs the spec and tags copied from a WorkRunnerBuilder with the executor the work runs on.
 */
package app.core;

import androidx.work.impl.model.WorkSpec;

import java.util.List;

/**
 * Runs one piece of work, on the shared executor.
 */
public final class WorkRunner {
    public final WorkRunnerBuilder builder;
    public final WorkSpec workSpec;
    public final List tags;
    public final ExecutorHandle taskExecutor;

    public WorkRunner(WorkRunnerBuilder builder) {
        this.builder = builder;
        this.workSpec = builder.workSpec;
        this.tags = builder.tags;
        // Every runner gets the same SharedExecutors.DEFAULT instead of an executor taken from the
        // builder.
        this.taskExecutor = SharedExecutors.DEFAULT;
    }
}
