package app.core;

/** A shared constant of the kind given; the kind tells what it stands for. */
public final class ObjectPool {
    public final int kind;

    public ObjectPool(int kind) {
        this.kind = kind;
    }
}
