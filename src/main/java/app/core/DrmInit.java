package app.core;

/**
 * The DRM data of a stream.
 */
public final class DrmInit {
    public final byte[] data;

    public DrmInit(byte[] data) {
        this.data = data;
    }
}
