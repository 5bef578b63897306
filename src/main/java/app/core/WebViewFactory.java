/*
 * Creates an ad WebView wrapper. Flags are first initialized with the context. All settings then
 * go straight to WebViewImpl, whose build result is returned as a WebViewHandle. StrictMode disk
 * access is relaxed only around build, and any failure there is wrapped in WebViewException.
 */
package app.core;

import android.content.Context;
import android.os.StrictMode;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.zza;

public final class WebViewFactory {
    public static final WebViewHandle createWebView(
            Context context,
            WebSettings webSettingsParcel,
            String urlString,
            boolean isAdInitiated,
            boolean isAutoClickProtection,
            EngineConfig adWebViewConfig,
            ConfigSource versionInfoParcel,
            VersionInfoParcel streamDelegateImpl,
            TaggedHolder gmsgParcel,
            zza adContext,
            ClientFlags settings,
            LoaderFactory activityManager,
            ResourceLoader telephonyManager,
            AssetStore adStateParcel,
            AdSettings vectorSafeBrowsingService,
            SharedPrefs logger) throws WebViewException {

        // Runs outside the try, so a failure here is not wrapped in WebViewException.
        Flags.initialize(context);
        try {
            // adStateParcel is passed last, after logger, unlike the parameter order.
            WebViewImpl impl = new WebViewImpl(context, webSettingsParcel, urlString, isAdInitiated, isAutoClickProtection,
                    adWebViewConfig, versionInfoParcel, streamDelegateImpl, gmsgParcel, adContext, settings, activityManager, telephonyManager, vectorSafeBrowsingService, logger, adStateParcel);

            // The current policy is saved so that finally can restore it whether build returns or
            // throws.
            StrictMode.ThreadPolicy policy = StrictMode.getThreadPolicy();
            try {
                // Builder(policy) keeps every existing rule and only adds permission for disk
                // reads and writes.
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(policy).permitDiskReads().permitDiskWrites().build());
                return (WebViewHandle) impl.build();
            } finally {
                StrictMode.setThreadPolicy(policy);
            }
        } catch (Throwable th) {
            // Any Throwable from construction or build, errors included, becomes a
            // WebViewException with the original as its cause.
            throw new WebViewException("Webview initialization failed.", th);
        }
    }
}
