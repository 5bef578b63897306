/*
 * Wraps a bound service and a callback, and sends it string messages with an empty extras bundle,
 * one at a time under a private lock.
 */
package app.core;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;

public final class ServiceSession {
    public final MediaService callback;
    public final ComponentName componentName;
    public final Object lock = new Object();
    public final ServiceBinder service;

    public ServiceSession(ServiceBinder serviceBinder, MediaService mediaService, ComponentName componentName) {
        this.service = serviceBinder;
        this.callback = mediaService;
        this.componentName = componentName;
    }

    /**
     * Any RemoteException is dropped, so the caller is never told that a send failed. The service
     * must be a ServiceProxy, or the cast throws.
     */
    public final void sendMessage(String str) {
        Bundle bundle = new Bundle();
        synchronized (this.lock) {
            try {
                ((ServiceProxy) this.service).sendMessage(this.callback, str, bundle);
            } catch (RemoteException unused) {
            }
        }
    }
}
