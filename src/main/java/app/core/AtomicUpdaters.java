/*
 * Holds one reflective field updater for each of five reference fields on Node2 and Target, and
 * exposes them through the AtomicHelperBase operations so callers can change list heads and values
 * without locks. The cas methods pass an updater with the expected and new values to
 * Unsafes.compareAndSet. The getAndSet methods detach a whole list by putting the EMPTY sentinel
 * in its place. The lazySet methods write node links with ordered stores. All five updaters are
 * built once in the static block, so a missing or wrongly typed field fails class initialization
 * rather than a later call.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicUpdaters extends AtomicHelperBase {
    public static final java.util.concurrent.atomic.AtomicReferenceFieldUpdater THREAD_UPDATER;
    public static final AtomicReferenceFieldUpdater NEXT_UPDATER;
    public static final AtomicReferenceFieldUpdater LISTENERS_UPDATER;
    public static final AtomicReferenceFieldUpdater WAITERS_UPDATER;
    public static final AtomicReferenceFieldUpdater VALUE_UPDATER;

    static {
        Object threadUpdater;
        Object nextUpdater;
        Object listenersUpdater;
        Object waitersUpdater;
        Object valueUpdater;
        // newUpdater checks that each named field exists, is volatile and has the given type. The
        // casts that follow only move the Object locals into the typed final fields.
        threadUpdater = AtomicReferenceFieldUpdater.newUpdater(Node2.class, Thread.class, "thread");
        THREAD_UPDATER = (java.util.concurrent.atomic.AtomicReferenceFieldUpdater)threadUpdater;
        nextUpdater = AtomicReferenceFieldUpdater.newUpdater(Node2.class, Node2.class, "next");
        NEXT_UPDATER = (java.util.concurrent.atomic.AtomicReferenceFieldUpdater)nextUpdater;
        listenersUpdater = AtomicReferenceFieldUpdater.newUpdater(Target.class, Node2.class, "owner");
        LISTENERS_UPDATER = (java.util.concurrent.atomic.AtomicReferenceFieldUpdater)listenersUpdater;
        waitersUpdater = AtomicReferenceFieldUpdater.newUpdater(Target.class, CallbackNode.class, "lockState");
        WAITERS_UPDATER = (java.util.concurrent.atomic.AtomicReferenceFieldUpdater)waitersUpdater;
        valueUpdater = AtomicReferenceFieldUpdater.newUpdater(Target.class, Object.class, "value");
        VALUE_UPDATER = (java.util.concurrent.atomic.AtomicReferenceFieldUpdater)valueUpdater;
    }

    public AtomicUpdaters() {
        super();
    }

    @Override // app.core.AtomicHelperBase
    public final boolean casWaiters(Target target, CallbackNode expect, CallbackNode update) {
        return Unsafes.compareAndSet(WAITERS_UPDATER, target, expect, update);
    }

    @Override // app.core.AtomicHelperBase
    public final boolean casValue(Target casTarget, Object expect, Object update) {
        return Unsafes.compareAndSet(VALUE_UPDATER, casTarget, expect, update);
    }

    @Override // app.core.AtomicHelperBase
    public final boolean casListeners(Target casTarget, Node2 expect, Node2 update) {
        return Unsafes.compareAndSet(LISTENERS_UPDATER, casTarget, expect, update);
    }

    @Override // app.core.AtomicHelperBase
    public final CallbackNode getAndSetWaiters(Target target) {
        // Swapping in CallbackNode.EMPTY returns the previous head, so only one caller receives
        // the old list and any later caller gets EMPTY back.
        CallbackNode empty = CallbackNode.EMPTY;
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = WAITERS_UPDATER;
        return (CallbackNode)atomicReferenceFieldUpdater.getAndSet(target, empty);
    }

    @Override // app.core.AtomicHelperBase
    public final Node2 getAndSetListeners(Target target) {
        // Same detach pattern as getAndSetWaiters, using the Node2.EMPTY sentinel on the owner
        // field.
        Node2 empty = Node2.EMPTY;
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = LISTENERS_UPDATER;
        return (Node2)atomicReferenceFieldUpdater.getAndSet(target, empty);
    }

    @Override // app.core.AtomicHelperBase
    public final void lazySetNext(Node2 node, Node2 next) {
        // lazySet gives an ordered store, which other threads may see later than they would see a
        // volatile write.
        NEXT_UPDATER.lazySet(node, next);
    }

    @Override // app.core.AtomicHelperBase
    public final void lazySetThread(Node2 node, Thread thread) {
        THREAD_UPDATER.lazySet(node, thread);
    }
}
