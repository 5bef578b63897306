package app.core;

/** What a stream's frames are found by: the smallest frame size in bytes. */
public final class SyncInfo {
    public final int sampleSize;

    public SyncInfo(int sampleSize) {
        this.sampleSize = sampleSize;
    }
}
