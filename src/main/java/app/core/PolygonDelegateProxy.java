package app.core;

import android.os.IBinder;

/**
 * The client side of a polygon on a Google map.
 */
public final class PolygonDelegateProxy extends RemoteProxy implements PolygonDelegate {
    public PolygonDelegateProxy(IBinder remote, String descriptor, int version) {
        super(remote, descriptor);
    }
}
