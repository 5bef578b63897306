// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal description of an overlay ad.
package com.google.android.gms.ads.internal.overlay;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

public class AdOverlayInfoParcel {
    public final zzc launchIntent;
    public final VersionInfoParcel versionInfo;

    public AdOverlayInfoParcel(zzc launchIntent, Object clickListener, Object overlayListener, Object intentListener,
            VersionInfoParcel versionInfo, Object webView, Object eventListener, Object extra) {
        this.launchIntent = launchIntent;
        this.versionInfo = versionInfo;
    }
}
