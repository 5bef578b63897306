// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal utilities.
package com.google.android.gms.ads.internal.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class zzs {
    /** Handler of the main thread; null where there is no main looper. */
    public static final Handler zza = mainHandler();

    private static Handler mainHandler() {
        Looper main = Looper.getMainLooper();
        return main == null ? null : new Handler(main);
    }

    /** The offline ping sender; none here. */
    public static zzbo zzE(Context context) {
        return null;
    }

    /** Whether the context may send the signal; never here. */
    public static boolean zzG(Context context) {
        return false;
    }

    /** Sends a ping; nothing is sent here. */
    public static void zzQ(Context context, String afmaVersion, String url) {
    }

    /** Starts an activity; nothing is started here. */
    public static void zzaa(Context context, Intent intent) {
    }

    /** Opens a URL; nothing is opened here. */
    public static void zzab(Context context, Uri uri) {
    }

    /** Whether the view is shown on screen; never here. */
    public static boolean zzad(View view, Context context) {
        return false;
    }

    /** Whether the URL is a click URL. */
    public boolean zzi(String url) {
        return false;
    }

    /** Whether the URL is an impression URL. */
    public boolean zzj(String url) {
        return false;
    }
}
