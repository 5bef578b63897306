/*
 * Value object holding a creation time, modification time and timescale, compared field by field
 * and adding nothing when applied to a metadata builder.
 */
package app.core;

import androidx.media3.common.MediaMetadata;

public final class Mp4Timestamp implements EventSink {
    public final long creationTime;
    public final long modificationTime;
    public final long timescale;

    public Mp4Timestamp(long creation, long modification, long timescale) {
        this.creationTime = creation;
        this.modificationTime = modification;
        this.timescale = timescale;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Mp4Timestamp)) {
            return false;
        }
        Mp4Timestamp otherTs = (Mp4Timestamp) other;
        return this.creationTime == otherTs.creationTime
                && this.modificationTime == otherTs.modificationTime
                && this.timescale == otherTs.timescale;
    }

    @Override
    public final int hashCode() {
        long c = this.creationTime;
        // Starts from 527, that is 17 * 31, and folds each long's upper 32 bits into its lower
        // ones before mixing with 31, so equal objects hash equally.
        int result = 527 + (int) (c ^ (c >>> 32));
        long m = this.modificationTime;
        int result2 = (result * 31) + (int) (m ^ (m >>> 32));
        long ts = this.timescale;
        return (result2 * 31) + (int) (ts ^ (ts >>> 32));
    }

    @Override
    public final void apply(MediaMetadata.Builder event) {
    }

    @Override
    public final String toString() {
        long creation = this.creationTime;
        long modification = this.modificationTime;
        long scale = this.timescale;
        // Capacity is each value's digit count plus 48 for the first two labels (28 + 20
        // characters) and 12 for ", timescale="; for values 1, 2 and 1000 that is 1 + 48 + 1 + 12
        // + 4 = 66.
        StringBuilder sb = new StringBuilder(String.valueOf(creation).length() + 48 + String.valueOf(modification).length() + 12 + String.valueOf(scale).length());
        Geometry.appendLabeled(sb, "Mp4Timestamp: creation time=", creation, ", modification time=");
        sb.append(modification);
        sb.append(", timescale=");
        sb.append(scale);
        return sb.toString();
    }
}
