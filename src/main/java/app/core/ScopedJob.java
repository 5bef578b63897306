/*
 * Job-like coroutine context element that can be started, attached to a parent and cancelled with
 * a cause. It can be queried for its state and given completion handlers that return handles.
 */
package app.core;

import java.util.concurrent.CancellationException;

public interface ScopedJob extends CoroutineContextElement {
    Disposable attach(Parent2 parent);

    Handle invokeOnCompletion(CompletionHandler handler);

    boolean isActive();

    boolean isCancelled();

    boolean start();

    void cancelWith(CancellationException cancellationException);

    CancellationException getCancellationCause();

    Handle invokeOnHandle(boolean early, boolean immediate, Handler2 handler);
}
