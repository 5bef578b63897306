/*
 * Acts only on the stop callback: when the host factory is active, it tells the worker's listener
 * that the ad closed. All other lifecycle callbacks do nothing.
 */
package app.core;

public final class AdEventForwarder2 implements AdLifecycleListener {

    public final LoaderFactory host;
    public final AdWorker worker;

    public AdEventForwarder2(LoaderFactory host, AdWorker worker) {
        this.host = host;
        this.worker = worker;
    }

    @Override
    public final void onStarted() {
    }

    @Override
    public final void onStopped() {
        if (host.active) {
            // Holding worker.lock keeps the close notice from overlapping other code that
            // synchronizes on the same lock.
            synchronized (worker.lock) {
                worker.listener.notifyClosed();
            }
        }
    }

    @Override
    public final void onEvent(AdEventInfo info, String label, String detail) {
    }

    @Override
    public final void onPaused() {
    }

    @Override
    public final void onResumed() {
    }

    @Override
    public final void onReset() {
    }
}
