/*
 * Records, for one coroutine context, each thread element that was updated and the state it
 * replaced. append fills both arrays at the same index, so values[i] belongs to elements[i].
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

/**
 * The thread elements of a context and the states they replaced, in update order.
 */
public final class ThreadStateHolder {
    public final CoroutineContext context;
    public final Object[] values;
    public final ThreadElement<Object>[] elements;
    public int index;

    @SuppressWarnings("unchecked")
    public ThreadStateHolder(int count, CoroutineContext context) {
        this.context = context;
        this.values = new Object[count];
        // Java cannot create a generic array, so a raw array is cast.
        this.elements = (ThreadElement<Object>[]) new ThreadElement[count];
    }

    /**
     * Calling this more than count times throws ArrayIndexOutOfBoundsException.
     */
    public final void append(ThreadElement<Object> element, Object value) {
        this.values[this.index] = value;
        this.elements[this.index] = element;
        this.index++;
    }
}
