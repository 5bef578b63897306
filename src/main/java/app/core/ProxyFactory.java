/*
 * Client-side binder proxy. newDelegate writes a service binder, a string, an IAdService and a
 * fixed int into transaction 1, reads a strong binder from the reply, and recycles the reply
 * before returning that binder.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class ProxyFactory extends BinderProxy {
    public ProxyFactory(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    public final IBinder newDelegate(ServiceBinder2 serviceBinder2, String str, IAdService iAdService, int i) {
        Parcel newRequestParcel = newRequestParcel();
        ParcelUtil.writeInterface(newRequestParcel, serviceBinder2);
        newRequestParcel.writeString(str);
        ParcelUtil.writeInterface(newRequestParcel, iAdService);
        newRequestParcel.writeInt(254715000);
        Parcel parcel = transactForResult(newRequestParcel, 1);
        IBinder iBinder = parcel.readStrongBinder();
        parcel.recycle();
        return iBinder;
    }
}
