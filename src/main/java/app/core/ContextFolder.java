package app.core;

/** A shared constant of the kind given; the kind tells what it stands for. */
public final class ContextFolder {
    public final int kind;

    public ContextFolder(int kind) {
        this.kind = kind;
    }
}
