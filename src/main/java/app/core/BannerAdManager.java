package app.core;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzr;

/**
 * A banner that is refreshed: its container, request state and size.
 */
public final class BannerAdManager implements RefreshableAd {
    public final Context context;
    public final BannerContainer container = new BannerContainer();
    public final AdRequestState requestState = new AdRequestState();
    public SizeConfig sizeConfig;
    public zzr adSize;

    public BannerAdManager(Context context) {
        this.context = context;
    }

    public void setAdSize(zzr size) {
        this.adSize = size;
    }

    /** Loads the request again; the ad stand-in shows nothing. */
    public void loadAd(Object request) {
        this.requestState.request = request;
    }
}
