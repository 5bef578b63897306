package app.core;

/**
 * A drawer that tells listeners when it opens and closes.
 */
public interface ToggleDelegate {

    void addListener(ToggleListener listener);
}
