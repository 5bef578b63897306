/*
 * Supplies an ad loader for one context, ad size and ad unit id, built on Google Mobile Ads client
 * classes. initialize() calls the static zzaz.a with the tag "search" and returns a new zzfk.
 * create() asks the ad service directly. createAdWith() goes through a supplied factory with the
 * context wrapped in an ObjectWrapperHelper.
 */
package app.core;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzaz;
import com.google.android.gms.ads.internal.client.zzcr;
import com.google.android.gms.ads.internal.client.zzfk;
import com.google.android.gms.ads.internal.client.zzr;

import java.util.Objects;

public final class SearchAdLoader extends AdLoaderBase {
    public final zzaz adService;
    public final Context context;
    public final zzr adSize;
    public final String adUnitId;

    public SearchAdLoader(zzaz adService, Context context, zzr adSize, String adUnitId) {
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        // A null service throws NullPointerException here, after the other three fields are
        // already assigned.
        Objects.requireNonNull(adService);
        this.adService = adService;
    }

    @Override
    public final Object create() {
        return this.adService.a.zza(this.context, this.adSize, this.adUnitId, null, 3);
    }

    @Override
    public final Object createAdWith(zzcr adFactory) throws RemoteException {
        // Passes the same size and unit id as create(), along with a fixed numeric argument.
        return adFactory.zzj(new ObjectWrapperHelper(this.context), this.adSize, this.adUnitId, 254715000);
    }

    @Override
    public final Object initialize() {
        zzaz.a(this.context, "search");
        return new zzfk();
    }
}
