/*
 * Completes client setup when a controller arrives. onResult stores the controller, builds a
 * RiseSetCalculator from the client's config and options, marks the client ready, and posts its
 * queued work to the handler. onError passes the failure to the client.
 */
package app.core;

import android.os.Build;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class QueueFlushCallback extends MapEvent {
    public final ValueHolder holder;

    public QueueFlushCallback(ValueHolder holder) {
        super(0);
        this.holder = holder;
    }

    @Override
    public void onError(Throwable e) {
        ((ClientState) holder.first).fail(e);
    }

    @Override
    public void onResult(AppController controller) {
        ValueHolder holder = this.holder;
        holder.third = controller;
        ClientState owner;
        // Uses the API 34 helper on Android 14 and later and the legacy helper below that.
        holder.second = new RiseSetCalculator((AppController) holder.third, (owner = (ClientState) holder.first).config,
                owner.options, (Build.VERSION.SDK_INT >= 34) ? Api34Helper.create() : LegacyHelper.create());
        ClientState state = (ClientState) holder.first;
        ArrayList list = new ArrayList<>();
        ((ReadWriteLock) state.lock).writeLock().lock();
        try {
            state.status = 1;
            list.addAll(state.pending);
            state.pending.clear();
        } finally {
            ((ReadWriteLock) state.lock).writeLock().unlock();
        }
        state.handler.post(new DispatchTask(list, state.status, null));
    }
}
