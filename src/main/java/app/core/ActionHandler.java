package app.core;

/**
 * An action picked by kind.
 */
public final class ActionHandler {
    public final int kind;

    public ActionHandler(int kind) {
        this.kind = kind;
    }
}
