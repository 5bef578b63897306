package app.core;

/**
 * A value that a coroutine delivers later.
 */
public interface DeferredValue {
}
