package app.core;

import androidx.media3.common.MediaMetadata;

/** Something that takes events or entries: an event store, a metadata entry, a listener set. */
public interface EventSink {
    /** Sends an event on; sinks that only hold entries take none. */
    default void emit(Object event) {
        throw new UnsupportedOperationException("this sink takes no events");
    }

    /** A metadata entry adds its fields to the media's metadata; by default it adds none. */
    default void apply(MediaMetadata.Builder builder) {
    }
}
