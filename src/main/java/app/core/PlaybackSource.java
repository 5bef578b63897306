/*
 * Seekable source that maps a position to seek points and reports its current position and whether
 * it has ended.
 */
package app.core;

public interface PlaybackSource {
    SeekPoints seekTo(long position);

    long getPosition();

    boolean isEnded();
}
