/*
 * Binder proxy: setItemList writes the list as a typed list into a new request parcel and sends it
 * through transactAndReadVoid with code 1.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

public final class ItemListProxy extends BinderProxyBase implements ItemListInterface {
    public ItemListProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    @Override
    public final void setItemList(List list) {
        Parcel obtain = this.newRequestParcel();
        obtain.writeTypedList(list);
        this.transactAndReadVoid(obtain, 1);
    }
}
