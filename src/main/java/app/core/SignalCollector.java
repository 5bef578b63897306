/*
 * Holds what signal collection is set up with: the application, the executor handle to run on, the
 * SignalSource to read and an enabled flag. All fields are final, and the class has no methods.
 */
package app.core;

import android.app.Application;

/**
 * Collects the signals of a source on an executor.
 */
public final class SignalCollector {
    public final Application application;
    public final ExecutorHandle executor;
    public final SignalSource source;
    public final boolean enabled;

    public SignalCollector(Application application, ExecutorHandle executor, SignalSource source, boolean enabled) {
        this.application = application;
        this.executor = executor;
        this.source = source;
        this.enabled = enabled;
    }
}
