/*
 * Gates a WebView feature on device and WebView build: availability needs Android 13 (TIRAMISU) or
 * later, and support adds the base class check plus, before Android 10, a minimum WebView major
 * version.
 */
package app.core;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AlgorithmicDarkeningFeature extends BaseFeature {

    /**
     * Anchored at the input start, so only leading digits count: "104.0.5112.97" yields 104 and
     * fails, "105.1" passes, and a name starting with a non-digit matches nothing and returns
     * false.
     */
    public final Pattern versionPattern = Pattern.compile("\\A\\d+");

    public AlgorithmicDarkeningFeature() {
        super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
    }

    @Override public final boolean isAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    @Override public final boolean isSupported() {
        if (!super.isSupported()) return false;

        // Below API 29 the WebView version must be at least 105.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            PackageInfo info;
            // getCurrentWebViewPackage exists from API 26; older releases use the helper, and a
            // reflection failure leaves info null so support is denied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                info = WebView.getCurrentWebViewPackage();
            } else {
                info = null;
                try {
                    info = WebViewSupport.getLoadedPackageInfo();
                } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    // package info unavailable; treated as unsupported
                }
            }
            if (info == null) return false;
            Matcher m = versionPattern.matcher(info.versionName);
            return m.find()
                    && Integer.parseInt(info.versionName.substring(m.start(), m.end())) >= 105;
        }

        return true;
    }
}
