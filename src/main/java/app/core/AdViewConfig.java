package app.core;

import com.google.android.gms.ads.AdSize;

/** What an ad view is built from: its ad unit and size. */
public final class AdViewConfig {
    public final String adUnitId;
    public final AdSize adSize;

    public AdViewConfig(String adUnitId, AdSize adSize) {
        this.adUnitId = adUnitId;
        this.adSize = adSize;
    }
}
