/*
 * Runs a coroutine body as its own job and as the continuation that the body resumes. The
 * constructor links this object to the parent job found in the given context and stores that
 * context with this coroutine added. start runs the block in one of several ways chosen by the
 * start mode's ordinal. resumeWith wraps a failure in CompletedExceptionally and hands the result
 * to the job state machine through makeCompletingOnce. When the job finishes, onCompletionInternal
 * calls the onCompleted or onCancelled hook, which subclasses may override.
 */
package app.core;

import smp.CommonUtils;

public abstract class AbstractCoroutine extends JobSupport implements Continuation, CoroutineScope
{
    public final CoroutineContext coroutineContext;

    public AbstractCoroutine(CoroutineContext ctx, boolean active) {
        super(active);
        Job parent = (Job) ctx.get(Environment.JOB_KEY);
        initParentJob(parent);
        // The stored context contains this coroutine, so code that reads the job key from this
        // context finds this coroutine rather than the parent.
        this.coroutineContext = ctx.plus(this);
    }

    @Override
    public final void handleOnCompletionException(CancelledException cause) {
        MediaUtil.handleCoroutineException(cause, this.coroutineContext);
    }

    public void onCancelled(Throwable t, boolean handled) {
    }

    public void onCompleted(Object value) {
    }

    @Override
    public final void onCompletionInternal(Object state) {
        if (!(state instanceof CompletedExceptionally)) {
            onCompleted(state);
            return;
        }
        CompletedExceptionally completedExc = (CompletedExceptionally) state;
        // The handled flag is true only when the updater reads 1 for this completed state.
        onCancelled(completedExc.cause, CompletedExceptionally.handledUpdater.get(completedExc) == 1);
    }

    public final void start(CoroutineStart startMode, AbstractCoroutine job, Function2 block) {
        Object v2;
        int ordinal = startMode.ordinal();
        // Ordinal 0 creates a continuation for the block, awaits it and checks its result. On any
        // failure it unwraps a WrappedException, completes this coroutine exceptionally and then
        // rethrows the cause. Ordinal 1 falls through, so the block does not run at all.
        if (ordinal == 0) {
            try {
                Continuation createFor = ((BaseContinuationImpl) block).create(job, this);
                ArgChecks.checkResult(Unit.INSTANCE, AtomicHelper.await(createFor));
            } catch (Throwable e) {
                Throwable cause = e instanceof WrappedException ? ((WrappedException) e).cause : e;
                resumeWith(AngleInfo.wrap(cause));
                throw sneakyThrow(cause);
            }
        } else if (ordinal != 1) {
            if (ordinal == 2) {
                // Ordinal 2 resumes the created continuation directly with Unit and has no
                // exception handling of its own.
                Continuation continuation = AtomicHelper.await(((BaseContinuationImpl) block).create(job, this));
                continuation.resumeWith(Unit.INSTANCE);
            } else if (ordinal != 3) {
                // Any ordinal other than 0 to 3 throws CancelledException.
                throw new CancelledException();
            } else {
                try {
                    CoroutineContext ctx = this.coroutineContext;
                    // Ordinal 3 runs the block on the calling thread with the thread context
                    // swapped in. The finally block restores the old state even when the block
                    // throws.
                    Object oldState = CommonUtils.updateThreadContext(ctx, null);
                    try {
                        ByteUtils.checkArity(2, block);
                        v2 = block.invoke(job, this);
                    } finally {
                        CommonUtils.restoreThreadContext(ctx, oldState);
                    }
                } catch (Throwable e2) {
                    if (e2 instanceof WrappedException) {
                        e2 = ((WrappedException) e2).cause;
                    }
                    resumeWith(AngleInfo.wrap(e2));
                    return;
                }
                // COROUTINE_SUSPENDED means the block will resume this continuation later, so only
                // a value returned at once is passed to resumeWith.
                if (v2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    resumeWith(v2);
                }
            }
        }
    }

    @Override
    public final void resumeWith(Object result) {
        Throwable exception = NullChecks.getException(result);
        Object result2 = exception != null ? new CompletedExceptionally(exception, false) : result;
        Object state = makeCompletingOnce(result2);
        // While the job is still waiting for its children, completion finishes later and
        // afterResume is not called here.
        if (state == CommonUtils.COMPLETING_WAITING_CHILDREN) {
            return;
        }
        afterResume(state);
    }

    @Override
    public final CoroutineContext getContext() {
        return this.coroutineContext;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public final String cancellationExceptionMessage() {
        // For example, a subclass whose simple name is Foo produces the message "Foo was
        // cancelled".
        return getClass().getSimpleName().concat(" was cancelled");
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
