package app.core;

/**
 * Where the samples of a track are written.
 */
public interface TrackOutputSink {
    void sampleData(int length, PacketBuffer data);

    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
