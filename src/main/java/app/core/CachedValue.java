package app.core;

/**
 * A value computed once and kept.
 */
public final class CachedValue {
    public Object value;
}
