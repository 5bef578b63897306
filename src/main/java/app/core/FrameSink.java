package app.core;

/**
 * The codec calls beyond CodecOps: encrypted input buffers, and the listener told when an input
 * buffer is free (an implementation may refuse it, and the caller then polls).
 */
public interface FrameSink {

    void queueSecureInputBuffer(int index, CryptoFrame cryptoFrame, long presentationTimeUs, int flags);

    boolean registerBufferAvailableListener(ActivityHostSlot listener);
}
