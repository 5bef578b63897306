package app.core;

/**
 * An element of a coroutine context, found by its key.
 */
public interface CoroutineContextElement {
    Marker3 getKey();
}
