/*
 * Passes each int it receives to the owner's ConfigStore as a dispatchEvent(1, 19, value) call,
 * ignoring values once the store is closed.
 */
package app.core;

import java.util.function.IntConsumer;

public final class IntSetListener implements IntConsumer {
    public final OwnerHolder owner;

    public IntSetListener(OwnerHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(int value) {
        ConfigStore store = (ConfigStore)this.owner.store;
        if (store.closed) {
            return;
        }
        store.dispatchEvent(1, 19, value);
    }
}
