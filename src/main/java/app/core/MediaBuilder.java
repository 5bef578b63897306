package app.core;

/**
 * An empty context element of a coroutine, with an optional parent.
 */
public final class MediaBuilder implements ContextElement {
    public final Object parent;

    public MediaBuilder(Object parent) {
        this.parent = parent;
    }
}
