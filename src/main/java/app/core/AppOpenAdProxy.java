/*
 * Client-side Binder proxy for a remote app-open ad interface. Each method gets a request parcel
 * from the inherited helper, writes its arguments in order and sends them with a fixed transaction
 * code. Calls without a result go through transactAndReadVoid. Calls with a result go through
 * transactForResult, read one value from the reply and recycle the reply before returning it.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzdt;
import com.google.android.gms.ads.internal.client.zzdz;
import com.google.android.gms.ads.internal.client.zzea;

public final class AppOpenAdProxy extends BinderProxy implements AdManagerService {

    public AppOpenAdProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.appopen.client.IAppOpenAd");
    }

    @Override
    public final void initialize(ServiceBinder2 serviceBinder2, AdEventCallback callback) {
        Parcel parcel = this.newRequestParcel();
        ParcelUtil.writeInterface(parcel, serviceBinder2);
        ParcelUtil.writeInterface(parcel, callback);
        // Transaction codes must match the remote side's numbering: changing a code or the order
        // of writes calls a different remote method or misreads its arguments.
        this.transactAndReadVoid(parcel, 4);
    }

    @Override
    public final void setAdRequest(zzdt request) {
        Parcel parcel = this.newRequestParcel();
        ParcelUtil.writeInterface(parcel, request);
        this.transactAndReadVoid(parcel, 7);
    }

    @Override
    public final zzea getVersionInfo() {
        Parcel parcel = this.newRequestParcel();
        Parcel parcel2 = this.transactForResult(parcel, 5);
        // The reply holds a binder, which zzdz.zzb turns into a zzea before the reply parcel is
        // recycled; reading after recycle would be invalid.
        IBinder binder = parcel2.readStrongBinder();
        zzea info = zzdz.zzb(binder);
        parcel2.recycle();
        return info;
    }

    @Override
    public final void setImmersiveMode(boolean mode) {
        Parcel parcel = this.newRequestParcel();
        // The boolean goes over the wire as an int, 1 for true and 0 for false.
        int flag = mode ? 1 : 0;
        ClassLoader cl = ParcelUtil.classLoader;
        parcel.writeInt(flag);
        this.transactAndReadVoid(parcel, 6);
    }

    @Override
    public final String getMediationAdapterClassName() {
        Parcel parcel = this.newRequestParcel();
        Parcel parcel2 = this.transactForResult(parcel, 8);
        // Reads one string from the reply of transaction 8.
        String className = parcel2.readString();
        parcel2.recycle();
        return className;
    }

    @Override
    public final long getAdUnitGeneration() {
        Parcel parcel = this.newRequestParcel();
        Parcel parcel2 = this.transactForResult(parcel, 9);
        // Reads one long from the reply of transaction 9; setAdUnitGeneration sends a long with
        // code 10.
        long position = parcel2.readLong();
        parcel2.recycle();
        return position;
    }

    @Override
    public final void setAdUnitGeneration(long id) {
        Parcel parcel = this.newRequestParcel();
        parcel.writeLong(id);
        this.transactAndReadVoid(parcel, 10);
    }
}
