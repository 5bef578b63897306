/*
 * Supplies a banner ad object in one of three ways. createLocal asks the client's zzk creator for
 * one, using the stored context, size, ad unit id and ad service. createRemote makes the same
 * request through a zzcr binder call. getFallback calls zzaz.a with the tag "banner" and returns a
 * new zzfk.
 */
package app.core;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzaz;
import com.google.android.gms.ads.internal.client.zzcr;
import com.google.android.gms.ads.internal.client.zzfk;
import com.google.android.gms.ads.internal.client.zzk;
import com.google.android.gms.ads.internal.client.zzr;

import java.util.Objects;

public final class BannerAdapter extends BannerBase {
    public final Context context;
    public final zzr adSize;
    public final String adUnitId;
    public final IAdService adService;
    public final zzaz client;

    public BannerAdapter(zzaz client, Context context, zzr adSize, String adUnitId, IAdService adService) {
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.adService = adService;
        // Only the client is null-checked. The other arguments are stored as given.
        Objects.requireNonNull(client);
        this.client = client;
    }

    @Override
    public final Object getFallback() {
        zzaz.a(this.context, "banner");
        return new zzfk();
    }

    @Override
    public final Object createLocal() {
        zzk creator = this.client.a;
        IAdService adService = this.adService;
        return creator.zza(this.context, this.adSize, this.adUnitId, adService, 1);
    }

    @Override
    public final Object createRemote(zzcr remote) throws RemoteException {
        // The context goes across the remote call wrapped in an ObjectWrapperHelper, not as a raw
        // Context.
        ObjectWrapperHelper wrapper = new ObjectWrapperHelper(this.context);
        IAdService adService = this.adService;
        return remote.zzb(wrapper, this.adSize, this.adUnitId, adService, 254715000);
    }
}
