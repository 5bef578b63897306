/*
 * Holds the stream-wide values of a FLAC stream as final fields set once by the constructor: the
 * block size range, the sample rate and its key, the channel count, the bits-per-sample key and
 * the total sample count.
 */
package app.core;

/** The stream information of a FLAC file that frame headers are checked against. */
public final class FlacInfo {
    /**
     * The smallest and largest block size, in samples, that a frame of this stream may declare.
     */
    public final int minBlockSize;
    public final int maxBlockSize;
    public final int sampleRate;
    public final int sampleRateKey;
    public final int channels;
    public final int bitsPerSampleKey;
    public final long totalSamples;

    public FlacInfo(int minBlockSize, int maxBlockSize, int sampleRate, int sampleRateKey, int channels, int bitsPerSampleKey, long totalSamples) {
        this.minBlockSize = minBlockSize;
        this.maxBlockSize = maxBlockSize;
        this.sampleRate = sampleRate;
        this.sampleRateKey = sampleRateKey;
        this.channels = channels;
        this.bitsPerSampleKey = bitsPerSampleKey;
        this.totalSamples = totalSamples;
    }
}
