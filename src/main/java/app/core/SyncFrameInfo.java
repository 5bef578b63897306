package app.core;

/**
 * What the sync frame header of an AC-4 audio frame says: the sample rate in Hz, the frame size in
 * bytes (header included) and the number of samples per frame.
 */
public final class SyncFrameInfo {

    public final int sampleRate;
    public final int frameSize;
    public final int sampleCount;
    public final boolean dolbyVision;

    public SyncFrameInfo(int sampleRate, int frameSize, int sampleCount, boolean dolbyVision) {
        this.sampleRate = sampleRate;
        this.frameSize = frameSize;
        this.sampleCount = sampleCount;
        this.dolbyVision = dolbyVision;
    }

    /** Duration of one frame in microseconds (0 when the rate is unknown). */
    public final long frameDurationUs() {
        return sampleRate <= 0 ? 0L : sampleCount * 1000000L / sampleRate;
    }
}
