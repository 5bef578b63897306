// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal flag registry. No flag is set: every lookup gives null.
package com.google.android.gms.ads.internal.client;

public class zzbd {
    private static final zzbd INSTANCE = new zzbd();

    public boolean j;

    public static zzbd zzc() {
        return INSTANCE;
    }

    public Object a(Object flag) {
        return null;
    }

    public Object b(Object flag) {
        return null;
    }

    public Object get(Object flag) {
        return null;
    }

    public Object getValue(Object flag) {
        return null;
    }

    public Object getFlag(Object flag) {
        return null;
    }
}
