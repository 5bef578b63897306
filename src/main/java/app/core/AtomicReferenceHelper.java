/*
 * Supplies atomic reads and writes on the link, thread, head, tail and state fields of waiter and
 * queue nodes through five reflective field updaters, as the overrides of r53. The two setters use
 * lazySet, an ordered write that other threads may see slightly later. The three compare-and-set
 * methods retry while the field still holds the expected reference and give up only once it holds
 * something else.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicReferenceHelper extends r53 {
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater headUpdater;
    public final AtomicReferenceFieldUpdater tailUpdater;
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater stateUpdater;

    /**
     * The argument order differs from the field order: the first updater becomes threadUpdater,
     * the fourth stateUpdater and the fifth tailUpdater, so callers must pass them in that order.
     */
    public AtomicReferenceHelper(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater headUpdater, AtomicReferenceFieldUpdater stateUpdater, AtomicReferenceFieldUpdater tailUpdater) {
        super();
        this.threadUpdater = atomicReferenceFieldUpdater;
        this.nextUpdater = nextUpdater;
        this.headUpdater = headUpdater;
        this.stateUpdater = stateUpdater;
        this.tailUpdater = tailUpdater;
    }

    @Override
    public final void r(WaiterNode waiterNode, WaiterNode waiterNode2) {
        // lazySet avoids a full memory barrier; the link may reach other threads late but never
        // out of order with earlier writes by this thread.
        this.nextUpdater.lazySet(waiterNode, waiterNode2);
    }

    @Override
    public final void s(WaiterNode waiterNode, Thread thread) {
        this.threadUpdater.lazySet(waiterNode, thread);
    }

    @Override
    public final boolean e(QueueNode abstractResolvableFuture, WaiterNode expected, WaiterNode update) {
        // A failed swap is retried only while head still equals expected; if another thread
        // changed it, the method returns false without writing.
        while (!this.headUpdater.compareAndSet(abstractResolvableFuture, expected, update)) {
            if (this.headUpdater.get(abstractResolvableFuture) != expected) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean d(QueueNode abstractResolvableFuture, Object obj, Object obj2) {
        while (!this.tailUpdater.compareAndSet(abstractResolvableFuture, obj, obj2)) {
            if (this.tailUpdater.get(abstractResolvableFuture) != obj) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean c(QueueNode abstractResolvableFuture, StateNode expected, StateNode update) {
        // Same contract as the head and tail methods, written as a do-while: a swap is tried
        // before the field is first read.
        do {
            if (this.stateUpdater.compareAndSet(abstractResolvableFuture, expected, update)) {
                return true;
            }
        } while (this.stateUpdater.get(abstractResolvableFuture) == expected);
        return false;
    }
}
