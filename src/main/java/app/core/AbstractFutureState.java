/*
 * Holds a one-shot result that threads can wait on. set, setException and cancel all go through
 * complete, which accepts only the first outcome under the listeners lock and takes the queued
 * listeners. It then releases waiting get calls and hands each listener to its executor. A null
 * value is stored as a private marker, so a null state still means pending. get waits on the
 * latch, and result turns the stored state back into a value or the matching exception.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The state of a settable future: null while pending, then the value, a Failure or a
 * CancelledState. Listeners run once, when it completes.
 */
public final class AbstractFutureState {
    private static final Object NULL_VALUE = new Object();

    /**
     * Volatile, so isDone and result see a completed state without taking the lock.
     */
    public volatile Object state;
    private final CountDownLatch done = new CountDownLatch(1);
    private final List<Object[]> listeners = new ArrayList<>();

    public static final class Failure {
        public final Throwable cause;

        public Failure(Throwable cause) {
            this.cause = cause;
        }
    }

    public boolean set(Object value) {
        return complete(value == null ? NULL_VALUE : value);
    }

    public boolean setException(Throwable throwable) {
        return complete(new Failure(throwable));
    }

    public boolean cancel(boolean mayInterrupt) {
        return complete(new CancelledState(mayInterrupt));
    }

    public boolean isDone() {
        return this.state != null;
    }

    public Object get() throws InterruptedException, ExecutionException {
        this.done.await();
        return result();
    }

    /**
     * The timed get declares no checked exceptions. rethrow's generic cast lets a timeout,
     * interrupt or ExecutionException pass out unwrapped.
     */
    public Object get(long timeout, TimeUnit timeUnit) {
        try {
            if (!this.done.await(timeout, timeUnit)) {
                throw new TimeoutException("Waited " + timeout + " " + timeUnit);
            }
            return result();
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            return AbstractFutureState.<RuntimeException>rethrow(e);
        }
    }

    public void addListener(Runnable runnable, Executor executor) {
        synchronized (this.listeners) {
            // The pending check and the add share the lock complete uses, so a listener is either
            // queued before completion or run directly here, and none is lost.
            if (this.state == null) {
                this.listeners.add(new Object[] {runnable, executor});
                return;
            }
        }
        executor.execute(runnable);
    }

    private boolean complete(Object newState) {
        List<Object[]> toRun;
        synchronized (this.listeners) {
            if (this.state != null) {
                return false;
            }
            this.state = newState;
            // Listeners are copied and cleared under the lock but run outside it, so a listener
            // that adds another listener does not hit a held lock.
            toRun = new ArrayList<>(this.listeners);
            this.listeners.clear();
        }
        // The latch is released only after state is set, so every woken get reads the final state.
        this.done.countDown();
        for (Object[] listener : toRun) {
            ((Executor) listener[1]).execute((Runnable) listener[0]);
        }
        return true;
    }

    private Object result() throws ExecutionException {
        Object current = this.state;
        if (current instanceof CancelledState) {
            throw new CancellationException("Task was cancelled.");
        }
        if (current instanceof Failure) {
            throw new ExecutionException(((Failure) current).cause);
        }
        return current == NULL_VALUE ? null : current;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> Object rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
