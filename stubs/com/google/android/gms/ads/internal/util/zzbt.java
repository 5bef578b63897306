// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal attribution reporting task. Reports nothing.
package com.google.android.gms.ads.internal.util;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.zzv;

public class zzbt {
    public zzbt(Context context, String afmaVersion, String call, Object extra, zzv info) {
    }

    public void zzb() {
    }
}
