/*
 * Bridges an ObservableFuture into a suspending call. A finished future yields its value
 * synchronously. Otherwise a cancellable continuation is resumed by a listener on the future, and
 * cancellation is tied back to the future and a WorkTask.
 */
package app.core;

import java.util.concurrent.ExecutionException;

public abstract class FutureAwaiter {

    /**
     * Returns the value of the future at once when it is already done; otherwise
     * suspends on the continuation until a listener on the future resumes it.
     */
    public static final Object await(
        final ObservableFuture future,
        final WorkTask listener,
        final SuspendContinuation continuation) {

        try {
            try {
                if (future.isDone()) {
                    // The future is done, so get() cannot block. An interrupt is only remembered
                    // and get() is retried; the interrupt flag is restored before returning or
                    // throwing so callers still see it.
                    boolean interrupted = false;

                    while (true) {
                        final Object result;
                        try {
                            result = future.get();
                        } catch (final InterruptedException exc) {
                            interrupted = true;
                            continue;
                        } catch (final Throwable exc) {
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                            }
                            throw exc;
                        }
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                        return result;
                    }
                }
            } catch (final ExecutionException exc) {
                // The failure is unwrapped so callers see the future's own exception rather than
                // an ExecutionException.
                final Throwable cause = exc.getCause();

                throw cause;
            }

            final ResumableContinuation cont
                = new ResumableContinuation(1, ContinuationUtils
                    .intercepted(continuation));

            cont.initCancellability();

            future.addListener(
                new ResumeTask(future, cont,
                                            7, false),
                InlineExecutor.INSTANCE);

            // Cancelling the continuation invokes a callback that holds the listener and the
            // future.
            cont.invokeOnCancellation(
                new CancellationCallback(listener, future));

            return cont.getResult();
        } catch (final Throwable exc) {
            // Any throwable, checked ones included, propagates unchanged without a throws clause.
            throw sneakyThrow(exc);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }


    public static final String TAG = WorkLogger.tagWithPrefix("WorkerWrapper");
}
