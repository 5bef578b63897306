package app.core;

/**
 * A back-press callback registered with a screen's dispatcher; cancel() takes it off again.
 */
public final class BackRegistration {

    public final BackDispatcher callback;
    public final OnBackPressedCallbackInfo info;
    public boolean cancelled;

    public BackRegistration(BackDispatcher callback, OnBackPressedCallbackInfo info) {
        this.callback = callback;
        this.info = info;
    }

    public void cancel() {
        cancelled = true;
        ((java.util.Collection) callback.callbacks).remove(this);
        AppController.unregisterHandler(this);
    }
}
