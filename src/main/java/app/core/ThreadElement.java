package app.core;

import kotlin.coroutines.CoroutineContext;

/**
 * A coroutine context element that sets thread state while its coroutine runs on a thread and
 * gives the previous state back afterwards.
 */
public interface ThreadElement<S> {
    S updateThreadContext(CoroutineContext context);

    void restoreThreadContext(S oldState);
}
