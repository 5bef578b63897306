// Stand-in for the Play Billing library (not served by any registry here): a purchase. Billing serves none; only a test makes one.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class Purchase {
    /** The purchase as JSON text. */
    public final String a;
    /** Signature of the JSON text. */
    public final String b;
    /** The parsed JSON. */
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        this.a = json;
        this.b = signature;
        this.c = new JSONObject(json);
    }

    /** Product ids: "productIds" when present, else "productId". */
    public ArrayList<String> a() {
        ArrayList<String> products = new ArrayList<>();
        JSONArray ids = c.optJSONArray("productIds");
        if (ids != null) {
            for (int k = 0; k < ids.length(); k++) {
                products.add(ids.optString(k));
            }
        } else if (c.has("productId")) {
            products.add(c.optString("productId"));
        }
        return products;
    }

    /** The token, or null when the JSON has none. */
    public String getPurchaseToken() {
        return c.has("purchaseToken") ? c.optString("purchaseToken") : null;
    }
}
