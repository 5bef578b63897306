package app.core;

/** A follow-up action of the kind given on a screen. Kind 6 follows a file prompt on the map screen. */
public final class IndexedAction {
    public final int kind;
    public final Object target;

    public IndexedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
