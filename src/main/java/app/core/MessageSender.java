package app.core;

/**
 * Told of playback events and of how a page loaded.
 */
public interface MessageSender {
    void handleEvent(PlaybackEvent event, EventCallback callback, EventState state);

    void onPageLoadResult(String description, int errorCode, String failingUrl, boolean success);
}
