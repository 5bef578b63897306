/*
 * Attaches a listener that, once the result is done, calls get and logs any failure under the
 * given name. A successful result logs nothing.
 */
package app.core;

import android.util.Log;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** Logs a background result that fails. */
public final class FutureLogger {
    private FutureLogger() {
    }

    public static void logOnFailure(final FutureValue future, final String name) {
        future.addListener(() -> {
            try {
                ((Future) future).get();
            } catch (ExecutionException e) {
                // Logs the cause, not its ExecutionException wrapper; a cancellation falls to the
                // general catch below.
                Log.e("FutureLogger", name + " failed", e.getCause());
            } catch (Exception e) {
                Log.e("FutureLogger", name + " failed", e);
            }
        }, Runnable::run);
    }
}
