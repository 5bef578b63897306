package app.core;

import android.os.IBinder;

/**
 * The client side of a polyline on a Google map.
 */
public final class PolylineDelegateProxy extends RemoteProxy implements PolylineDelegate {
    public PolylineDelegateProxy(IBinder remote, String descriptor, int version) {
        super(remote, descriptor);
    }
}
