package app.core;

/** Handles an event of a screen's presenter in the given mode. */
public interface Presenter {
    void handle(PresenterEvent event, int mode);
}
