package app.core;

/**
 * The key of the interceptor (dispatcher) element of a coroutine context.
 */
public final class InterceptorKey {

    public static final kotlin.coroutines.CoroutineContext.Key KEY = kotlin.coroutines.ContinuationInterceptor.Key;

    private InterceptorKey() {
    }
}
