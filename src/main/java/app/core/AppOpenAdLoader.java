package app.core;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.internal.client.zzbb;
import com.google.android.gms.ads.internal.client.zzbx;
import com.google.android.gms.ads.internal.client.zzek;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.client.zzr;
import com.google.android.gms.ads.internal.util.client.zzo;

/**
 * Loads an app open ad for a given ad unit.
 */
public final class AppOpenAdLoader {

    /** Reference to the {@link zzbx} that this loader will initialize. */
    public zzbx appOpenAdManager;

    public final LoadListener loadListener = new LoadListener();

    /* The ad size to use when building the ad request. */
    public final zzq adSize = zzq.zza;
    /** The ad unit ID of the app open ad. */
    public final String adUnitId;

    public final Context context;
    /** Parameters specifying how an ad request is made. */
    public final zzek adRequest;
    /** Callback that receives the load result. */
    public final AppOpenAd.AppOpenAdLoadCallback loadCallback;


    /**
     * @param context context
     * @param adUnitId ad unit id
     * @param adRequest ad request
     * @param loadCallback callback
     */
    public AppOpenAdLoader(Context context, String adUnitId, zzek adRequest, AppOpenAd.AppOpenAdLoadCallback loadCallback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.loadCallback = loadCallback;
    }


    /**
     * Creates the ad manager and starts loading the ad.
     */
    public void loadAd() {
        try {
            final long beforeLoad = System.currentTimeMillis();
            appOpenAdManager = zzbb.zzb().zza(this.context, zzr.zzd(), this.adUnitId, this.loadListener);

            if (appOpenAdManager != null) {
                final zzek tempAdRequest = this.adRequest;
                tempAdRequest.zzp(beforeLoad);
                this.appOpenAdManager.zzJ(new AdLoadCallbackWrapper(this.loadCallback, adUnitId));
                this.appOpenAdManager.zze(this.adSize.zza(this.context, tempAdRequest));
            }
        } catch (RemoteException ex) {
            zzo.zzl("#007 Could not call remote method.", ex);
        }
    }
}
