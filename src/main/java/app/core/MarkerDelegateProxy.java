package app.core;

import android.os.IBinder;

/**
 * The client side of a marker on a Google map.
 */
public final class MarkerDelegateProxy extends RemoteProxy implements MarkerDelegate {
    public MarkerDelegateProxy(IBinder remote, String descriptor, int version) {
        super(remote, descriptor);
    }
}
