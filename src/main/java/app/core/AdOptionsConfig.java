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

    /** The native ad options these stand for; null options give the defaults. */
    public static NativeAdOptions toNativeAdOptions(AdOptionsConfig options) {
        NativeAdOptions.Builder builder = new NativeAdOptions.Builder();
        if (options != null) {
            builder.setReturnUrlsForImageAssets(options.returnUrlsForImageAssets);
            builder.setRequestMultipleImages(options.requestMultipleImages);
            builder.setAdChoicesPlacement(options.adChoicesPlacement);
            builder.setMediaAspectRatio(options.mediaAspectRatio);
            builder.setRequestCustomMuteThisAd(options.requestCustomMuteThisAd);
        }
        return builder.build();
    }
}
