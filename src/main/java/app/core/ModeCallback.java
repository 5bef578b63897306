package app.core;

/** A shared callback constant of the kind given. */
public final class ModeCallback {
    public final int kind;

    public ModeCallback(int kind) {
        this.kind = kind;
    }
}
