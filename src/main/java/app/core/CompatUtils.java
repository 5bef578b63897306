/*
 * Static one-line wrappers over Android framework calls: reading the current app's own
 * PackageInfo, a typed Parcelable lookup in a Bundle, and two AccessibilityNodeInfo properties.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class CompatUtils {
  public static PackageInfo getPackageInfo(PackageManager packageManager, Context context) throws PackageManager.NameNotFoundException {
    // Looks up the caller's own package with no optional flags; a missing package reaches the
    // caller as NameNotFoundException.
    return packageManager.getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0L));
  }

  public static Object getParcelableCompat(String key, Bundle bundle) {
    // The typed lookup returns null when the key is absent.
    return bundle.getParcelable(key, ParcelableType.class);
  }

  public static String getUniqueId(AccessibilityNodeInfo nodeInfo) {
    return nodeInfo.getUniqueId();
  }

  public static boolean isTextSelectable(AccessibilityNodeInfo nodeInfo) {
    return nodeInfo.isTextSelectable();
  }
}
