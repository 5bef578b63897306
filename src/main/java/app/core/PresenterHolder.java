package app.core;

/** Holds the presenter that screen events are handed to. */
public final class PresenterHolder {
    public final Object presenter;

    public PresenterHolder(Object presenter) {
        this.presenter = presenter;
    }
}
