/*
 * Runs in one of two modes: mode 0 re-posts a mode-1 copy of itself onto the owner's executor, and
 * mode 1 calls the owner's dispatch with the index lowered by one.
 */
package app.core;

public final class DelayedTask implements Runnable {
	public final int mode;
	public final TaskDispatcher owner;
	public final int index;
	public final int count;

	public DelayedTask(final TaskDispatcher owner, final int index, final int count, final int mode) {
		this.mode = mode;
		this.owner = owner;
		this.index = index;
		this.count = count;
	}

	@Override
	public final void run() {
		// Any mode other than 0 dispatches at once; for example, index 5 with count 3 calls
		// dispatch(4, 3).
		switch (mode) {
			case 0:
				// re-post onto the owner's executor, running the dispatch there
				owner.executor.execute(new DelayedTask(owner, index, count, 1));
				break;
			default:
				owner.dispatch(index - 1, count);
		}
	}
}
