package app.core;

import com.google.android.gms.ads.nativead.NativeAd;

/** Told when a native ad for an ad unit has loaded. */
public interface ContentListener {
    void onAdLoaded(String adUnitId, NativeAd ad);
}
