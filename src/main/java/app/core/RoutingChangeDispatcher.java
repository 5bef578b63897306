/*
 * Forwards audio routing changes from Android to an owner's listener and runs the work on a
 * background executor.
 */
package app.core;

import android.media.AudioRouting;

public final class RoutingChangeDispatcher implements AudioRouting.OnRoutingChangedListener {

    public final RoutingOwner owner;
    public RoutingChangeDispatcher(RoutingOwner routingOwner) {
        owner = routingOwner;
    }

    @Override public final void onRoutingChanged(AudioRouting audioRouting) {

        // With no listener there is nothing to notify, so no task is queued.
        if (owner.listener == null) {
            return;
        }
        MediaUtils.getBackgroundExecutor().execute(new RoutingTask(8, owner, audioRouting));
    }

}
