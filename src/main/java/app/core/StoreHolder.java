package app.core;

/**
 * Something that is, or holds, the event store of the transport.
 */
public interface StoreHolder {
}
