package app.core;

/** Told how loading a page ended, and of playback events. */
public interface ResultSink {
    void onPageLoadResult(String description, int errorCode, String failingUrl, boolean success);

    default void handleEvent(PlaybackEvent event, EventCallback callback, EventState state) {
    }
}
