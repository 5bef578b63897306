package app.core;

/** The state of a request that reports to several listeners: the callbacks updated first. */
public final class MultiStateHolder2 {
    public Object callbacks;

    public MultiStateHolder2(Object callbacks) {
        this.callbacks = callbacks;
    }
}
