package app.core;

/** Handles the back gesture while it is enabled. */
public interface BackCallback {
    void handleOnBackPressed();
}
