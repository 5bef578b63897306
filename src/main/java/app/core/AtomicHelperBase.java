/*
 * Declares the atomic steps on a Target's waiters, value and listeners and on list nodes, with the
 * implementation left to subclasses; each cas method returns whether the expected value was found
 * and replaced.
 */
package app.core;

/** The compare-and-set steps a future's state ({@link Target}) is changed with. */
public abstract class AtomicHelperBase {
    public abstract boolean casWaiters(Target target, CallbackNode expect, CallbackNode update);

    public abstract boolean casValue(Target target, Object expect, Object update);

    public abstract boolean casListeners(Target target, Node2 expect, Node2 update);

    public abstract CallbackNode getAndSetWaiters(Target target);

    public abstract Node2 getAndSetListeners(Target target);

    public abstract void lazySetNext(Node2 node, Node2 next);

    public abstract void lazySetThread(Node2 node, Thread thread);
}
