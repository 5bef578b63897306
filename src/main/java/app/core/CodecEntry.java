package app.core;

import android.media.MediaCodecInfo;

/**
 * A decoder of a MIME type and what it can do.
 */
public final class CodecEntry {
    public final String name;
    public final MediaCodecInfo.CodecCapabilities capabilities;

    public CodecEntry(String name, MediaCodecInfo.CodecCapabilities capabilities) {
        this.name = name;
        this.capabilities = capabilities;
    }
}
