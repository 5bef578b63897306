/*
 * Defers an unregister call as a Runnable: for every kind, first must be an Application and second
 * its lifecycle callbacks, which run() unregisters.
 */
package app.core;

import android.app.Application;

/** Runs one step chosen by kind on two values. Kind 1 unregisters lifecycle callbacks. */
public final class TwoArgTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TwoArgTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
            // default shares case 1, so any kind unregisters; wrong types for first or second
            // throw ClassCastException only when run.
            default:
                ((Application) this.first).unregisterActivityLifecycleCallbacks(
                        (Application.ActivityLifecycleCallbacks) this.second);
                return;
        }
    }
}
