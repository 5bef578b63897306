/*
 * Binder client for AdCallback: dispatchEvent packs the given binder into a fresh request parcel
 * as a strong interface and sends it as transaction 1 through transactAndReadVoid.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class ServiceProxy extends BinderProxy implements AdCallback {
    public ServiceProxy(IBinder proxyHandle, String descriptor) {
        super(proxyHandle, descriptor);
    }

    @Override
    public final void dispatchEvent(final AdServiceBinder event) {
        final Parcel request = newRequestParcel();
        ParcelUtils.writeStrongInterface(request, event);
        transactAndReadVoid(request, 1);
    }
}
