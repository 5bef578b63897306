package app.core;

import android.os.IBinder;

/**
 * The Google map's delegate in Google Play services.
 */
public final class MapDelegateProxy extends RemoteProxy {
    public MapDelegateProxy(IBinder remote, String descriptor, int version) {
        super(remote, descriptor);
    }
}
