/*
 * Extends TrackOutputSink with calls that take a track format or raw format bytes for a track id,
 * sample bytes pulled from a DataReader or a ParsableByteArray, per-sample metadata with a
 * ByteKey, and DRM init data.
 */
package app.core;

import java.io.IOException;

public interface SampleSink extends TrackOutputSink {

    void format(TrackFormat format);

    public void setFormat(int trackId, ParsableByteArray format);

    public int appendFromInput(DataReader result, int length, boolean allowEndOfInput) throws IOException;

    public void sampleData(ParsableByteArray parsableByteArray, int mode, int duration);
    public void sampleMetadata(long size, int source_num, int samples_per_pack, int padding_blocks, ByteKey ph);
    public void setDrmInit(DrmInit p0);
    public int appendFromInputOnce(DataReader result, int length, boolean allowEndOfInput) throws IOException;
}
