/*
 * Lazily supplies one of five activity-bound objects, chosen by the kind code fixed at
 * construction. Kind 1 builds a tracker whose task is a kind-0 factory for the same activity.
 */
package app.core;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public final class LazyViewModelFactory implements ValueHolder {
    public final int kind;
    public final HostActivity activity;

    public LazyViewModelFactory(HostActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object getValue() {
        switch (this.kind) {
            case 0:
                this.activity.reportFullyDrawn();
                return UnitValue.INSTANCE;
            case 1:
                HostActivity host = this.activity;
                // The nested kind-0 factory lets the tracker call reportFullyDrawn later through
                // the executor.
                return new FullyDrawnTracker(host.drawnExecutor, new LazyViewModelFactory(host, 0));
            case 2:
                StateEntry entry = new StateEntry();
                // The new entry is added to the registry's entries before it is returned.
                this.activity.getStateRegistryOwner().getRegistry().entries.add(entry);
                return entry;
            case 3:
                HostActivity host2 = this.activity;
                // Intent extras are passed when an intent exists, or null otherwise.
                return new StateViewModelFactory(host2.getApplication(), host2, host2.getIntent() != null ? host2.getIntent().getExtras() : null);
            default:
                // Any kind other than 0 to 3 lands here and builds a back dispatcher.
                HostActivity host3 = this.activity;
                BackDispatcher dispatcher = new BackDispatcher(new ActivityTask(host3, 1));
                // Below API 33 the dispatcher is returned without being registered.
                if (Build.VERSION.SDK_INT >= 33) {
                    // Registration has to happen on the main thread.
                    if (!Preconditions.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        // Off the main thread, registration is posted and the dispatcher is
                        // returned before it runs.
                        new Handler(Looper.getMainLooper()).post(new DeferredTask(7, host3, dispatcher));
                    } else {
                        host3.callbackRegistry.register(new BackDispatcherObserver(dispatcher, host3));
                    }
                }
                return dispatcher;
        }
    }
}
