// Stand-in for the Google Mobile Ads SDK (not served by any registry here): a mediated native ad request.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.formats.NativeAdOptions;

import java.util.Map;

public interface NativeMediationAdRequest extends MediationAdRequest {
    float getAdVolume();

    boolean isAdMuted();

    NativeAdOptions getNativeAdOptions();

    com.google.android.gms.ads.nativead.NativeAdOptions getNativeAdRequestOptions();

    boolean isUnifiedNativeAdRequested();

    /** Whether custom native ads are requested. */
    boolean zza();

    /** Custom native ad flags by key. */
    Map<String, Boolean> zzb();
}
