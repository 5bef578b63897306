package app.core;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

/**
 * A Google map, driven through its delegate in Google Play services (k).
 */
public final class GoogleMap {
    public final MapDelegateProxy k;

    public GoogleMap(MapDelegateProxy delegate) {
        this.k = delegate;
    }

    /** Sets the map type: 1 normal, 2 satellite, 3 terrain, 4 hybrid. */
    public final void F(Integer type) {
        try {
            Parcel data = k.obtainData();
            data.writeInt(type);
            k.transactVoid(data, 16);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /** Sets a custom style, or the default one for null; false when the style was rejected. */
    public final boolean setMapStyle(MapStyleOptions style) {
        try {
            Parcel data = k.obtainData();
            MapParcels.writeParcelable(data, style);
            Parcel reply = k.transact(data, 91);
            boolean applied = reply.readInt() != 0;
            reply.recycle();
            return applied;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
