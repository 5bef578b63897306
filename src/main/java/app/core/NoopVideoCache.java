/*
 * Video cache that never loads: loadVideo registers itself with the owning WebViewHandle under the
 * key derived by zzf when both are present, logs, reports a noop failure and returns false.
 * release does nothing.
 */
package app.core;

import com.google.android.gms.ads.internal.util.client.zzf;
import com.google.android.gms.ads.internal.util.client.zzo;

public final class NoopVideoCache extends VideoStreamCache {
    @Override
    public final boolean loadVideo(String str) {
        String cacheKey = zzf.zzf(str);
        WebViewHandle webViewHandle = (WebViewHandle) ownerRef.get();
        if (webViewHandle != null && cacheKey != null) {
            webViewHandle.registerCache(cacheKey, this);
        }
        zzo.zzi("VideoStreamNoopCache is doing nothing.");
        reportFailure(str, cacheKey, "noop", "Noop cache is a noop.");
        return false;
    }

    @Override
    public final void release() {
    }

    public NoopVideoCache(WebViewHandle webViewHandle) {
        super(webViewHandle);
    }
}
