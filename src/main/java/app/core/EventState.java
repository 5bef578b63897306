package app.core;

/** The state a playback event is handled in: the time and the position of the player. */
public final class EventState {
    public final long realtimeMs;
    public final long positionMs;

    public EventState(long realtimeMs, long positionMs) {
        this.realtimeMs = realtimeMs;
        this.positionMs = positionMs;
    }
}
