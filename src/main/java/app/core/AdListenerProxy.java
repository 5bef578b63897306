/*
 * Client-side binder proxy for AdLoadCallback. Each method builds a request parcel through the
 * base class, writes its argument if there is one, and sends it with a fixed transaction code: 2
 * for opened, 3 for a failure message, and 4 for loaded with an error parcelable.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public final class AdListenerProxy extends BinderProxy implements AdLoadCallback {

    @Override
    public final void onAdLoaded(zze error) {
        Parcel newRequestParcel = newRequestParcel();
        ParcelUtil.writeParcelable(newRequestParcel, error);
        transactAndReadVoid(newRequestParcel, 4);
    }

    @Override
    public final void onAdOpened() {
        transactAndReadVoid(newRequestParcel(), 2);
    }

    @Override
    public final void onAdFailedToLoad(String message) {
        Parcel newRequestParcel = newRequestParcel();
        newRequestParcel.writeString(message);
        transactAndReadVoid(newRequestParcel, 3);
    }

    public AdListenerProxy(IBinder iBinder, String descriptor) {
        super(iBinder, descriptor);
    }
}
