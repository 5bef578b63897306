package app.core;

/** One element of a coroutine context, found in the context by its key. */
public interface ContextElement {
}
