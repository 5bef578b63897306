package app.core;

/** Told of the events of a media source: a web view that failed to load its page. */
public interface Listener3 {
    void onWebViewLoadError(String description, int errorCode, String failingUrl, boolean success);
}
