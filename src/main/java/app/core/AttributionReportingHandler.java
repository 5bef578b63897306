/*
 * Handles the outcome of an asynchronous task for a WebViewHandle. On success, the String result
 * goes to a new zzbt, whose zzb is then called; the handle's context, version string and client
 * info go with it. On failure, the throwable is passed with a fixed tag to zzt.zzh().f.
 */
package app.core;

import com.google.android.gms.ads.internal.client.zzed;
import com.google.android.gms.ads.internal.util.client.zzv;
import com.google.android.gms.ads.internal.util.zzbt;
import com.google.android.gms.ads.internal.zzt;

public final class AttributionReportingHandler implements AsyncCallback, ClientProvider {
    public final WebViewHandle handle;
    public AttributionReportingHandler(final WebViewHandle handle) {
        this.handle = handle;
    }
    @Override()
    public final zzed getClient() {
        return this.handle.getClient();
    }
    @Override()
    public final void onSuccess(final Object z) {
        final String call = (String) z;
        // Client info is null whenever the handle has no ad configuration; zzbt then receives null
        // there.
        final zzv mLAdInfo = (this.handle.getAdConfiguration() != null) ? this.handle.getAdConfiguration().clientInfo : null;
        new zzbt(this.handle.getContext(), this.handle.getVersionInfo().afmaVersion, call, null, mLAdInfo).zzb();
    }
    @Override()
    public final void onFailure(final Throwable t) {
        zzt.zzh().f("DefaultGmsgHandlers.attributionReportingManager", t);
    }
}
