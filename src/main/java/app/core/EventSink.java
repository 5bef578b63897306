package app.core;

/** Something that takes events or entries: an event store, a metadata entry, a listener set. */
public interface EventSink {
    /** Sends an event on; sinks that only hold entries take none. */
    default void emit(Object event) {
        throw new UnsupportedOperationException("this sink takes no events");
    }
}
