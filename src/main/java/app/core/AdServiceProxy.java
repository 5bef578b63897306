/*
 * A client-side binder proxy for a callback service. onMessage writes a string and sends it under
 * transaction code 1, while onComplete sends an empty request under code 2; both go through
 * transactAndReadVoid.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class AdServiceProxy extends BinderProxy implements ServiceCallback {

    public AdServiceProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    @Override
    public final void onComplete() {
        transactAndReadVoid(newRequestParcel(), 2);
    }

    @Override
    public final void onMessage(String str) {
        Parcel requestParcel = newRequestParcel();
        requestParcel.writeString(str);
        transactAndReadVoid(requestParcel, 1);
    }
}
