/*
 * The codec operations the media code depends on: dequeuing and queueing input buffers; dequeuing,
 * reading and releasing output buffers; switching or detaching the output surface; passing
 * parameters; and flush and release.
 */
package app.core;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * The calls the media code makes on a codec.
 */
public interface CodecOps {
    int dequeueInputBufferIndex();

    int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo);

    MediaFormat getOutputFormat();

    ByteBuffer getInputBuffer(int index);

    ByteBuffer getOutputBuffer(int index);

    /**
     * presentationTimeUs is in microseconds, while renderTimeNs of the releaseOutputBuffer
     * overload is in nanoseconds.
     */
    void queueInputBuffer(int index, int size, long presentationTimeUs, int flags);

    void releaseOutputBuffer(int index);

    void releaseOutputBuffer(int index, long renderTimeNs);

    void setOutputSurface(Surface surface);

    void detachOutputSurface();

    void setVideoScalingMode(int mode);

    void setParameters(Bundle bundle);

    void subscribeToVendorParameters(ArrayList names);

    void flush();

    void release();
}
