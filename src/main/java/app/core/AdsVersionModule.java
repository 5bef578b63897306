package app.core;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

/**
 * Supplies the version of the ad code.
 */
public final class AdsVersionModule {
    public final VersionInfoParcel versionInfo;

    public AdsVersionModule(VersionInfoParcel versionInfo) {
        this.versionInfo = versionInfo;
    }
}
