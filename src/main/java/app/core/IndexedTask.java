package app.core;

/** A step queued for the UI of the kind given. Kind 8 redraws with the station orbits just posted. */
public final class IndexedTask implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedTask(int kind) {
        this(kind, null);
    }

    public IndexedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
    }
}
