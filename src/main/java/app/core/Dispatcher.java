package app.core;

/**
 * Holds the result that its listeners are all given.
 */
public final class Dispatcher {
    public final Object result;

    public Dispatcher(Object result) {
        this.result = result;
    }
}
