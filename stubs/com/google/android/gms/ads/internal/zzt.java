// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal service registry. Services do nothing and report nothing.
package com.google.android.gms.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.internal.util.zzs;

public class zzt {
    private static final zzs UTILS = new zzs();
    private static final Reporter REPORTER = new Reporter();

    /** Utilities. */
    public static zzs zzc() {
        return UTILS;
    }

    /** Error reporting and settings. */
    public static Reporter zzh() {
        return REPORTER;
    }

    /** The clock; none here. */
    public static Object zzk() {
        return null;
    }

    /** Measurement bridge; none here. The result fits wherever the caller stores it. */
    public static <T extends Measurement> T zzD() {
        return null;
    }

    /** Network helper; nothing to set up here. */
    public static void zzq() {
    }

    /** Measurement of ad events. */
    public interface Measurement {
        boolean isEnabled(Context context);

        String getAdEventId(Context context);

        void logEvent(Context context, String name, String eventId, Object params);

        String getGmpAppId(Context context);

        String getAppInstanceId(Context context);
    }

    /** Reports errors (dropped here) and holds settings. */
    public static final class Reporter {
        private final Settings settings = new Settings();

        public void f(String where, Throwable error) {
        }

        public void g(String where, Throwable error) {
        }

        public void reportError(String where, Throwable error) {
        }

        public void reportException(String where, Throwable error) {
        }

        public Settings i() {
            return settings;
        }
    }

    /** Settings; every switch is off. */
    public static final class Settings {
        public boolean zzc() {
            return false;
        }

        public boolean zze() {
            return false;
        }
    }
}
