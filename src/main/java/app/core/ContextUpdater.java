package app.core;

/** A shared constant of the kind given; the kind tells what it stands for. */
public final class ContextUpdater {
    public final int kind;

    public ContextUpdater(int kind) {
        this.kind = kind;
    }
}
