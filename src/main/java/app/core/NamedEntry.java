/*
 * Abstract EventSink carrying a label that toString returns; apply adds nothing unless a subclass
 * overrides it.
 */
package app.core;

import androidx.media3.common.MediaMetadata;

public abstract class NamedEntry implements EventSink {

    public final String label;

    public NamedEntry(String label) {
        this.label = label;
    }

    @Override
    public void apply(MediaMetadata.Builder event) {}

    @Override
    public String toString() {
        return this.label;
    }
}
