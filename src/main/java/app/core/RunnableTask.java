/*
 * A runnable with two modes chosen by index. Index 0 schedules a new index-1 task on the owner's
 * executor, and any other index calls the owner's process on the running thread.
 */
package app.core;

public final class RunnableTask implements Runnable {
    public final int index;
    public final TaskQueue owner;

    public RunnableTask(final TaskQueue owner, final int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void run() {
		switch (this.index) {
		case 0:
            // hand the work over to the queue's executor
            TaskQueue owner = this.owner;
            RunnableTask newTask = new RunnableTask(owner, 1);
            owner.executor.execute(newTask);
			break;
		default:
            this.owner.process();
		}
    }
}
