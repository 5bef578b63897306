// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal JSON helper.
package com.google.android.gms.ads.internal.util;

import org.json.JSONException;
import org.json.JSONObject;

public class zzbp {
    /** The child object under the key, added empty when missing. */
    public static JSONObject zzh(JSONObject json, String key) throws JSONException {
        JSONObject child = json.optJSONObject(key);
        if (child == null) {
            child = new JSONObject();
            json.put(key, child);
        }
        return child;
    }
}
