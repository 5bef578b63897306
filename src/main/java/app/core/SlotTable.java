/*
 * Holds two parallel arrays of length i, values and ThreadContextElement callbacks, with the
 * parent CoroutineContext; count starts at zero.
 */
package app.core;

import kotlinx.coroutines.ThreadContextElement;

public final class SlotTable {
    public int count;
    public final CoroutineContext parent;
    public final Object[] values;
    public final ThreadContextElement[] callbacks;

    public SlotTable(int i, CoroutineContext coroutineContext) {
        this.parent = coroutineContext;
        this.values = new Object[i];
        this.callbacks = new ThreadContextElement[i];
    }
}
