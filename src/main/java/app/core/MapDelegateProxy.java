package app.core;

import android.os.IBinder;
import android.os.Parcel;

/**
 * The Google map's delegate in Google Play services.
 */
public final class MapDelegateProxy extends RemoteProxy {
    public MapDelegateProxy(IBinder remote, String descriptor, int version) {
        super(remote, descriptor);
    }

    public Parcel obtainRequest() {
        return obtainData();
    }
}
