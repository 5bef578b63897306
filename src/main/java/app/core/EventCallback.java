package app.core;

/** Told when a playback event has been handled. */
public interface EventCallback {
    void onEventHandled(PlaybackEvent event);
}
