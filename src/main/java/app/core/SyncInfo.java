package app.core;

/** What a stream's frames are found by: the smallest frame size in bytes. */
public final class SyncInfo {
    public final int sampleSize;
    /** The stream's length in samples: where a search that finds no later frame ends. */
    public long position;

    public SyncInfo(int sampleSize) {
        this.sampleSize = sampleSize;
    }
}
