package app.core;

/**
 * What the header of an AAC stream says: sample rate, channels and codec string.
 */
public final class AudioConfig {
    public int sampleRateHz;
    public int channelCount;
    public String codecs;
}
