package app.core;

/**
 * An event of a player: its type and when it happened.
 */
public final class PlaybackEvent {
    public final int type;
    public final long timeMs;

    public PlaybackEvent(int type, long timeMs) {
        this.type = type;
        this.timeMs = timeMs;
    }
}
