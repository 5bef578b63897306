// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal error of a failed dynamic module load.
package com.google.android.gms.ads.internal.util.client;

public class zzr extends Exception {
    private static final long serialVersionUID = 1L;

    public zzr(String message) {
        super(message);
    }
}
