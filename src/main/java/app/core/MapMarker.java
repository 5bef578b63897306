/*
 * Wraps a marker delegate and talks to it by raw binder transactions with numeric codes; each call
 * requires the delegate to be a RemoteProxy.
 */
package app.core;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

/**
 * A marker on the Google map: b() is its tag, d() hides its info window.
 */
public class MapMarker {
    public final MarkerDelegate a;
    /** Where the marker was put. */
    public LatLng position;

    public MapMarker(MarkerDelegate delegate) {
        this.a = delegate;
    }

    public final Object b() {
        try {
            RemoteProxy proxy = (RemoteProxy) a;
            // Code 30 replies with a strong binder, which is turned into a wrapped object and
            // unwrapped after the reply parcel is recycled.
            Parcel reply = proxy.transact(proxy.obtainData(), 30);
            WrappedObject tag = ObjectWrapperHelper.asInterface(reply.readStrongBinder());
            reply.recycle();
            return ObjectWrapperHelper.unwrap(tag);
        } catch (RemoteException e) {
            // RemoteException is rethrown unchecked, so callers need no catch.
            throw new RuntimeRemoteException(e);
        }
    }

    public final void d() {
        try {
            RemoteProxy proxy = (RemoteProxy) a;
            proxy.transactVoid(proxy.obtainData(), 12);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
