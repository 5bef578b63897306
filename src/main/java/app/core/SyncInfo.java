package app.core;

/**
 * What a FLAC stream's frames are found by: its stream information and the smallest frame size in
 * bytes. position is the stream's length in samples, where a search that finds no later frame ends.
 */
public final class SyncInfo {
    public final FlacInfo flac;
    public final int sampleSize;
    public final long position;

    public SyncInfo(FlacInfo flac, int sampleSize) {
        this.flac = flac;
        this.sampleSize = sampleSize;
        this.position = flac.totalSamples;
    }
}
