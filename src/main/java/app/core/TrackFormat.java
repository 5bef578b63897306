/*
 * Copies a TrackFormatBuilder's fields into a format whose fields are all final, filling in an
 * empty list where the builder has none.
 */
package app.core;

import java.util.Collections;
import java.util.List;

/**
 * Format of a media track.
 */
public final class TrackFormat {
    public final String id;
    public final String containerMimeType;
    public final String sampleMimeType;
    public final String mimeType;
    public final int selectionFlags;
    public final String language;
    public final int accessibilityChannel;
    public final List initializationData;

    public TrackFormat(TrackFormatBuilder builder) {
        this.id = builder.id;
        this.containerMimeType = builder.containerMimeType;
        this.sampleMimeType = builder.sampleMimeType;
        // Taken from the sample MIME type, so it always equals sampleMimeType; the container MIME
        // type is kept separately.
        this.mimeType = builder.sampleMimeType;
        this.selectionFlags = builder.selectionFlags;
        this.language = builder.language;
        this.accessibilityChannel = builder.accessibilityChannel;
        // A null list becomes an empty list, so readers need no null check; a non-null list is
        // held as given, not copied.
        this.initializationData = builder.initializationData == null ? Collections.emptyList() : builder.initializationData;
    }
}
