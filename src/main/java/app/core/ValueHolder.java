package app.core;

/**
 * Exposes a single value.
 */
public interface ValueHolder extends FunctionType {

    public Object getValue();
}
