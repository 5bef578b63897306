/*
 * Serves binder calls for the INativeCallback descriptor. onTransact decodes transaction codes 1
 * to 3 and calls the matching handler. Each handler forwards to listenerHolder.c cast to g04. A
 * loaded ad's mapper is first stored in mediatorHolder.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public final class UnifiedNativeCallbackStub extends BaseStub implements NativeCallbackInterface {
    public final NativeAdHolder mediatorHolder;

    public final mz3 listenerHolder;

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAdMapper2 iUnifiedNativeAdMapper) {
        // The mapper is stored before the listener is notified, so it is already in place when
        // that call runs.
        this.mediatorHolder.mapper = iUnifiedNativeAdMapper;
        ((g04) this.listenerHolder.c).zzj();
    }

    public UnifiedNativeCallbackStub(NativeAdHolder mediatorHolder, mz3 listenerHolder) {
        super("com.google.android.gms.ads.internal.mediation.client.rtb.INativeCallback");
        this.mediatorHolder = mediatorHolder;
        this.listenerHolder = listenerHolder;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        // Code 1 carries a mapper binder: null stays null, a same-process binder is used directly,
        // and a remote one is wrapped in a proxy.
        if (i == 1) {
            IBinder readStrongBinder = parcel.readStrongBinder();
            UnifiedNativeAdMapper2 iUnifiedNativeAdMapper = null;
            if (readStrongBinder != null) {
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
                if (queryLocalInterface instanceof UnifiedNativeAdMapper2) {
                    iUnifiedNativeAdMapper = (UnifiedNativeAdMapper2) queryLocalInterface;
                } else {
                    iUnifiedNativeAdMapper = new UnifiedNativeAdMapperProxy(readStrongBinder);
                }
            }
            // The incoming parcel is finished after reading and before the handler runs.
            ParcelUtil.finish(parcel);
            onUnifiedNativeAdLoaded(iUnifiedNativeAdMapper);
        } else if (i == 2) {
            String readString = parcel.readString();
            ParcelUtil.finish(parcel);
            onErrorMessage(readString);
        } else if (i != 3) {
            // Unknown codes return false and write nothing to the reply.
            return false;
        } else {
            zze error = (zze) ParcelUtil.readParcelable(parcel, zze.CREATOR);
            ParcelUtil.finish(parcel);
            onAdFailedToLoad(error);
        }
        // Each handled code writes a no-exception header so the caller's read of the reply
        // succeeds.
        parcel2.writeNoException();
        return true;
    }

    @Override
    public final void onAdFailedToLoad(zze zze) {
        ((g04) this.listenerHolder.c).x(zze);
    }

    @Override
    public final void onErrorMessage(String errorMessage) {
        ((g04) this.listenerHolder.c).V0(0, errorMessage);
    }
}
