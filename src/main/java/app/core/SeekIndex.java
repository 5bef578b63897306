package app.core;

/**
 * How a stream can be sought: its duration and whether it can.
 */
public final class SeekIndex {
    public final long durationUs;
    public final boolean seekable;

    public SeekIndex(long durationUs, boolean seekable) {
        this.durationUs = durationUs;
        this.seekable = seekable;
    }
}
