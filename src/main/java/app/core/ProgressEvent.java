package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

/** What a progress listener is told about: the operation, its listeners and how far it got. */
public final class ProgressEvent {
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public double progress;

    public final void removeListener(ProgressListener listener) {
        this.listeners.remove(listener);
    }
}
