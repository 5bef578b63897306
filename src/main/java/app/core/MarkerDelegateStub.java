package app.core;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Turns a marker binder into a MarkerDelegate: the local object when it lives in this process, else
 * a proxy.
 */
public final class MarkerDelegateStub {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IMarkerDelegate";

    public static MarkerDelegate asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof MarkerDelegate ? (MarkerDelegate) local : new MarkerDelegateProxy(binder, DESCRIPTOR, 2);
    }
}
