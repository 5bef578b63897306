/*
 * Lists the platform's decoders for a format's MIME type, pairing each codec name with its
 * capabilities for that type. Any runtime failure of the platform query is wrapped in a checked
 * CodecQueryException.
 */
package app.core;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.ArrayList;

public final class CodecLookup {
    /** The decoders the platform lists for the format's MIME type. */
    public static ErrorInfo getDecoders(CodecSelector selector, TrackFormat format, boolean secure, boolean tunneling) throws CodecQueryException {
        try {
            ArrayList<CodecEntry> decoders = new ArrayList<>();
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
                // Encoders are skipped. The supported types are compared without regard to case,
                // so a listed type "video/AVC" matches a format type "video/avc".
                if (info.isEncoder()) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (type.equalsIgnoreCase(format.mimeType)) {
                        decoders.add(new CodecEntry(info.getName(), info.getCapabilitiesForType(type)));
                    }
                }
            }
            return ErrorInfo.copyOf(decoders);
        } catch (RuntimeException e) {
            throw new CodecQueryException(e);
        }
    }
}
