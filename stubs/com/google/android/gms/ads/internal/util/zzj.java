// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal shared settings stored in SharedPreferences.
package com.google.android.gms.ads.internal.util;

import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Set;

public class zzj implements zzg {
    /** Lock for every field. */
    public final Object a = new Object();
    public SharedPreferences f;
    public SharedPreferences.Editor g;
    public boolean h;
    public String i = "";
    public String j = "";
    public boolean k;
    public String l = "";
    public int m;
    public AppSettings n = new AppSettings("", 0L);
    public long o;
    public long p;
    public int q;
    public int r;
    public Set<String> s = Collections.emptySet();
    public JSONObject t = new JSONObject();
    public boolean u;
    public boolean v;
    public String w = "";
    public String x = "";
    public boolean y;
    public String z = "";
    public String A = "";
    public int B;
    public int C;
    public long D;
    public boolean E;

    /** Runs after the fields are loaded; nothing to do here. */
    public void b() {
    }

    @Override
    public void zzb(boolean optedOut) {
        synchronized (a) {
            u = optedOut;
        }
    }

    @Override
    public void zzd(boolean optedOut) {
        synchronized (a) {
            v = optedOut;
        }
    }

    /** App settings JSON and when it was last updated. */
    public static class AppSettings {
        public final String json;
        public final long lastUpdateMs;

        public AppSettings(String json, long lastUpdateMs) {
            this.json = json;
            this.lastUpdateMs = lastUpdateMs;
        }
    }
}
