package app.core;

/**
 * A reference to the event store of the transport.
 */
public final class StoreReference {

    public final Object store;

    public StoreReference(Object store) {
        this.store = store;
    }
}
