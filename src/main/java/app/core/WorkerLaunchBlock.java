package app.core;

/**
 * The block a coroutine runs to start a work runner; kind 1 starts it.
 */
public final class WorkerLaunchBlock {
    public final WorkRunner runner;
    public final Object completion;
    public final int kind;

    public WorkerLaunchBlock(WorkRunner runner, Object completion, int kind) {
        this.runner = runner;
        this.completion = completion;
        this.kind = kind;
    }
}
