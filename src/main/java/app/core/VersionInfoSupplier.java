/*
 * Hands out the VersionInfoParcel held by an AdsVersionModule, passing it through
 * CommonUtils.checkProvidesNotNull before returning it.
 */
package app.core;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import smp.CommonUtils;

public final class VersionInfoSupplier implements TypedProvider {
    public final AdsVersionModule module;

    public VersionInfoSupplier(AdsVersionModule module) {
        this.module = module;
    }

    public final VersionInfoParcel getVersionInfo() {
        VersionInfoParcel versionInfoParcel = this.module.versionInfo;
        CommonUtils.checkProvidesNotNull(versionInfoParcel);
        return versionInfoParcel;
    }

    @Override
    public final Object get() {
        // The module field is read on each call, so get and getVersionInfo both return whatever
        // the module holds at that moment.
        VersionInfoParcel versionInfoParcel = this.module.versionInfo;
        CommonUtils.checkProvidesNotNull(versionInfoParcel);
        return versionInfoParcel;
    }
}
