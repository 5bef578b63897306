package app.core;

/**
 * Takes a loaded session and lets it go again.
 */
public interface Detachable {
    void attach(ResultData data);

    void detach();
}
