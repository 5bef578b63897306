package app.core;

/** An action that runs once; it is dropped after it ran. */
public final class OneShotAction {
    public Runnable action;

    public OneShotAction(Runnable action) {
        this.action = action;
    }
}
