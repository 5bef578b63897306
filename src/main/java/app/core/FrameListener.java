/*
 * Callback given each frame's presentation and release times together with its track and media
 * formats.
 */
package app.core;

import android.media.MediaFormat;

public interface FrameListener {
    void onFrame(long presentationTime, long releaseTime, TrackFormat format, MediaFormat mediaFormat);
}
