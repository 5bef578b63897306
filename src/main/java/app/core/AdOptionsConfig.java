package app.core;

import com.google.android.gms.ads.internal.client.zzga;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * The options of a native ad request; version tells which fields it has.
 */
public final class AdOptionsConfig {
    public int version;
    public boolean returnUrlsForImageAssets;
    public int imageOrientation;
    public boolean requestMultipleImages;
    public int adChoicesPlacement;
    public zzga videoOptions;
    public boolean requestCustomMuteThisAd;
    public int mediaAspectRatio;

    /**
     * The native ad options these stand for. The stand-in SDK's options carry no settings (its
     * ads show nothing), so the fields here are not passed on.
     */
    public static NativeAdOptions toNativeAdOptions(AdOptionsConfig options) {
        return new NativeAdOptions();
    }
}
