package app.core;

public interface PlaybackSource {
    SeekResult seekTo(long position);

    long getPosition();

    boolean isEnded();
}
