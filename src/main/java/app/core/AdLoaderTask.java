/*
 * Supplies the three steps a RemoteAdTask runs for one ad request, all using the context, request,
 * ad unit id and IAdService captured at construction. initialize calls zzaz.a with the tag
 * "app_open" and returns a new zzfk. loadAd hands the inputs to the zzk held in the loader's field
 * a. createAd passes them to a given zzcr.
 */
package app.core;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzaz;
import com.google.android.gms.ads.internal.client.zzcr;
import com.google.android.gms.ads.internal.client.zzfk;
import com.google.android.gms.ads.internal.client.zzk;
import com.google.android.gms.ads.internal.client.zzr;

public final class AdLoaderTask extends RemoteAdTask {
    public final Context context;
    public final zzr request;
    public final String adUnitId;
    public final IAdService adRequestParams;
    public final zzaz loader;

    public AdLoaderTask(zzaz loader, Context context, zzr request, String adUnitId, IAdService adRequestParams) {
        this.context = context;
        this.request = request;
        this.adUnitId = adUnitId;
        this.adRequestParams = adRequestParams;
        this.loader = loader;
    }

    @Override
    public final Object initialize() {
        zzaz.a(this.context, "app_open");
        return new zzfk();
    }

    @Override
    public final Object loadAd() {
        zzk zzkVar = this.loader.a;
        IAdService iAdService = this.adRequestParams;
        return zzkVar.zza(this.context, this.request, this.adUnitId, iAdService, 4);
    }

    @Override
    public final Object createAd(zzcr zzcrVar) throws RemoteException {
        // The context is wrapped in ObjectWrapperHelper before the call, and a RemoteException
        // from zzm is not caught, so it reaches the caller.
        return zzcrVar.zzm(new ObjectWrapperHelper(this.context), this.request, this.adUnitId, this.adRequestParams, 254715000);
    }
}
