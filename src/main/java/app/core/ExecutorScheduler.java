package app.core;

import java.util.PriorityQueue;
import java.util.concurrent.Executor;

/**
 * A {@link Scheduler} that uses an injected {@link Executor} to execute tasks.
 *
 * <p>This implementation's main role is to manage the <i>timing</i> of tasks. When a task is
 * scheduled with a delay, this scheduler holds it in an internal, synchronized {@link PriorityQueue}
 * (ordered by due time).
 *
 * <p>When tasks' delays have passed, {@link #runDueTasks()} submits them to the executor
 * for processing.
 */
public final class ExecutorScheduler implements Scheduler {

  private final Executor   executor;
  private final PriorityQueue<DelayedTask3> taskQueue = new PriorityQueue<>();

  public ExecutorScheduler(final Executor executor) {
    this.executor = executor;
  }

  @Override
  public void schedule(final Runnable task, final long delayMs) {
    // Handle requests to run immediately (or in the past) directly.
    if (delayMs <= 0) {
      executor.execute(task);
      return;
    }
    // Enqueue the task with its future "due time".
    final long dueTime = System.currentTimeMillis() + delayMs;
    final DelayedTask3 delayedTask = new DelayedTask3(task, dueTime);
    synchronized (taskQueue) {
      taskQueue.add(delayedTask);
    }
  }

  /**
   * Dequeues all tasks that are currently due and submits them to the
   * executor for execution. This method does nothing if no
   * tasks are due.
   */
  @Override
  public void runDueTasks() {
    final PriorityQueue<DelayedTask3> toRun;
    // Calculate due tasks and remove tasks from the queue in one atomic
    // operation with respect to changes to `taskQueue`
    synchronized (taskQueue) {
      if (taskQueue.isEmpty()) {
        return;  // Nothing to dequeue: return immediately.
      }
      toRun = new PriorityQueue<>();
      final long now = System.currentTimeMillis();
      // Dequeue and collect the due tasks.
      DelayedTask3 next = taskQueue.peek();
      // Stops at the first task not yet due, so it relies on the queue keeping the earliest due
      // time at its head.
      while ((next != null) && next.dueTimeMillis <= now) {
        toRun.add(next);
        taskQueue.poll();
        next = taskQueue.peek();
      }
    }
    // Now submit the tasks for execution outside of the synchronized block
    for (final DelayedTask3 scheduledTask : toRun) {
      // A task the executor rejects is dropped, since it has already left the queue. The remaining
      // tasks are still submitted.
      try {
        executor.execute(scheduledTask.runnable);
      } catch (final RuntimeException rejected) {
        // swallow
      }
    }
  }
}
