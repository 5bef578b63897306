/*
 * Applies a new volume to a session's volumeState, falling back to SessionRegistry.INSTANCE when
 * the state has no registry yet. It then sends the volume and each session's id through
 * AdsHelper.callOmidBridge, calling "setDeviceVolume" on each publisher's web view.
 */
package app.core;

import java.util.Collections;
import java.util.Iterator;

public final class VolumeChangeRunnable implements Runnable
{
    public final float volume;
    public final SessionHandle host;
    
    public VolumeChangeRunnable(final SessionHandle host, final float volume) {
        this.volume = volume;
        this.host = host;
    }
    
    @Override
    public final void run() {
        final TouchRegistry state = ((MediaEventsTracker)this.host.session).volumeState;
        // The volume is stored on the shared state before the loop, so each session gets the same
        // value.
        final float deviceVolume = state.volume = this.volume;
        if ((SessionRegistry)state.registry == null) {
            state.registry = SessionRegistry.INSTANCE;
        }
        // pushes the new volume to every active session
        for (final Iterator iterator = Collections.unmodifiableCollection(((SessionRegistry)state.registry).activeSessions).iterator(); iterator.hasNext();) {
            final AdSlotConfig adSlotConfig = (AdSlotConfig)iterator.next();
            final BaseException publisher = adSlotConfig.publisher;
            AdsHelper.INSTANCE.callOmidBridge(publisher.getWebView(), "setDeviceVolume", deviceVolume, publisher.sessionId);
        }
    }
}
