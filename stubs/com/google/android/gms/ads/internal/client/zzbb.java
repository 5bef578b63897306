// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal client entry points.
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class zzbb {
    private static final zzbb INSTANCE = new zzbb();

    public static zzbb zza() {
        return INSTANCE;
    }

    public static zzbb zzb() {
        return INSTANCE;
    }

    /** Creates an app-open ad manager; none is served here. */
    public zzbx zza(Context context, zzr adSize, String adUnitId, Object listener) {
        return null;
    }

    /** A Bundle's entries as a JSON object; anything else gives an empty object. */
    @SuppressWarnings("deprecation")
    public JSONObject zzm(Object bundle) throws JSONException {
        JSONObject json = new JSONObject();
        if (bundle instanceof Bundle) {
            Bundle b = (Bundle) bundle;
            for (String key : b.keySet()) {
                json.put(key, JSONObject.wrap(b.get(key)));
            }
        }
        return json;
    }
}
