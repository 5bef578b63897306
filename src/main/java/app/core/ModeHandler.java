package app.core;

/**
 * Decides a mode by kind.
 */
public final class ModeHandler {
    public final int kind;

    public ModeHandler(int kind) {
        this.kind = kind;
    }
}
