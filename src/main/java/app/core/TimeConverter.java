/*
 * Playback source that also converts a long value and reports its data end position and average
 * bitrate.
 */
package app.core;

public interface TimeConverter extends PlaybackSource {
    long convert(long j);

    long getDataEndPosition();

    int getAverageBitrate();
}
