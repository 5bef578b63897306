/*
 * Metadata entry carrying only a presentation time in microseconds. apply leaves the builder
 * untouched, and equality and hashing rest on that one long.
 */
package app.core;

import androidx.media3.common.MediaMetadata;

public final class ThumbnailMetadata implements EventSink {
    public final long presentationTimeUs;

    public ThumbnailMetadata(long presentationTimeUs) {
        this.presentationTimeUs = presentationTimeUs;
    }

    @Override // app.core.EventSink
    public final void apply(MediaMetadata.Builder builder) {
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality requires the exact same class and the same time value.
        if (obj != null && ThumbnailMetadata.class == obj.getClass() && this.presentationTimeUs == ((ThumbnailMetadata) obj).presentationTimeUs) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        long value = this.presentationTimeUs;
        // Adds 527 to the long after folding it by XOR of its halves; for example, a time of 5
        // gives 532.
        return ((int) (value ^ (value >>> 32))) + 527;
    }

    public final String toString() {
        long value = this.presentationTimeUs;
        StringBuilder sb = new StringBuilder(String.valueOf(value).length() + 38);
        sb.append("ThumbnailMetadata: presentationTimeUs=");
        sb.append(value);
        return sb.toString();
    }
}
