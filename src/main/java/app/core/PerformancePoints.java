package app.core;

import android.media.MediaCodecInfo;
import android.os.Build;

/** The decoding performance a device must reach for video to play smoothly. */
public final class PerformancePoints {
    private static volatile MediaCodecInfo.VideoCapabilities.PerformancePoint required;

    private PerformancePoints() {
    }

    public static void ensureInitialized() {
        if (required == null && Build.VERSION.SDK_INT >= 29) {
            required = new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
        }
    }

    /** 720p at 60 frames per second. */
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint getRequiredPoint() {
        ensureInitialized();
        return required;
    }
}
