package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;

public final class TaskFuture extends FutureBase implements RunnableFuture
{
	//Don't hold a reference to task after we finish

	public volatile TrackedTask task;

	public TaskFuture(final Callable callable)
	{
		this.task = new FutureTaskSync(this, callable);
	}

	@Override public void run()
	{
		TrackedTask localTask = task;

		if (localTask != null)
		{
			localTask.run();
		}

		this.task = null; // enable GC
	}

	@Override public void done()
	{
		if (wasInterrupted())
		{
			TrackedTask localTask = this.task;

			if (localTask != null)
			{
				localTask.interruptTask();
			}
		}

		this.task = null; //enable GC
	}

	@Override public String pendingToString()
	{
		// use a local variable to ensure that the task is not nulled out by done() before we return
		TrackedTask localTask = this.task;

		if (localTask != null)
		{
			String taskString = localTask.toString();

			StringBuilder stringBuilder = new StringBuilder(7 + taskString.length());

			return DefaultValues.appendAll(stringBuilder, "task=[", taskString, "]");
		}
		else
		{
			return super.pendingToString();
		}
	}

	public TaskFuture()
	{
	}
}
