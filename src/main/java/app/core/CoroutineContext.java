package app.core;

/**
 * An indexed set of context elements, looked up by key.
 */
public interface CoroutineContext extends ExecutionContext {
    ContextElement get(Object key);

    CoroutineContext minusKey(Object key);

    CoroutineContext plus(Object context);
}
