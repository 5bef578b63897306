/*
 * Writes a request id and an integer scope into ad-request data, and variant decides where they
 * go. Variant 0 stores them as "pvid" and "pvid_s" in a nested "pii" bundle. Variant 1 writes
 * "request_id" and adds "sod" when scope is 2. Variant 2 writes "topics" and "atps", but only when
 * a topics flag is on. Any other variant treats the argument as a JSONObject and fills a "pii"
 * object inside it. putRequestId acts only for variant 1, where it puts the id into the holder's
 * extras rather than its parameters.
 */
package app.core;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.util.zzbp;
import com.google.android.gms.ads.internal.util.zze;

import org.json.JSONException;
import org.json.JSONObject;

public final class BundleEnricher implements Enricher {

    /**
     * Selects the branch in both enrich and putRequestId; any value other than 0, 1 or 2 makes
     * enrich cast its argument to JSONObject.
     */
    public final int variant;
    public final String requestId;
    /**
     * A value of -1 suppresses the write in variant 0, variant 2 and the JSON path. Variant 1 only
     * compares it with 2.
     */
    public final int scope;

    public BundleEnricher(int scope, int variant, String requestId) {
        this.variant = variant;
        this.requestId = requestId;
        this.scope = scope;
    }

    private void applyTopics(Object obj) { }

    private void applyPii(Object obj) { }

    private void applyLegacy(Object obj) {
    }

    @Override
    public final void putRequestId(Object obj) {
        // Variant 0 and every value above 1 write nothing here.
        switch (variant) {
            case 0:
                break;
            case 1:
                var b1 = (BundleHolder)obj;
                b1.extras.putString("request_id", requestId);
                break;
            default:
                return;
        }
    }

    @Override
    public final void enrich(Object obj) {
        switch (variant) {
            case 0:
                BundleHolder bundleHolder0 = (BundleHolder)obj;
                Bundle parameters = bundleHolder0.parameters;
                var requestId = this.requestId;
                // An empty or null id, or a scope of -1, skips the whole block, so no "pii" entry
                // is created in those cases.
                if (!TextUtils.isEmpty(requestId)) {
                    int n0 = scope;
                    if (n0 != -1) {
                        // Putting the bundle back under "pii" attaches it to parameters whether or
                        // not it was already there, before its fields are set.
                        var bundle1 = BundleUtil.getOrCreate("pii", parameters);
                        parameters.putBundle("pii", bundle1);
                        bundle1.putString("pvid", requestId);
                        bundle1.putInt("pvid_s", n0);
                    }
                }
                break;
            case 1:
                var bundleHolder1 = (BundleHolder)obj;
                BaseBundle bundle1 = bundleHolder1.parameters;
                // Unlike variant 0, the id is written here even when it is empty or null.
                bundle1.putString("request_id", this.requestId);
                if (scope == 2) {
                    bundle1.putInt("sod", 1);
                    break;
                }
                break;
            case 2:
                var bundleHolder2 = (BundleHolder)obj;
                var flag = Flags.topicsEnabled;
                // The flag value is read through zzbd.zzc() and cast to Boolean; when it is false
                // nothing is written for this variant.
                if ((Boolean) zzbd.zzc().a(flag)) {
                    var str1 = this.requestId;
                    if (!TextUtils.isEmpty(str1))
                        bundleHolder2.parameters.putString("topics", str1);

                    int n0 = scope;
                    // "atps" is written even when the id was empty, as long as scope is not -1.
                    if (n0 != -1)
                        bundleHolder2.parameters.putInt("atps", n0);
                }
                break;
            default:
                var json1 = (JSONObject)obj;
                var requestId3 = this.requestId;
                if (!TextUtils.isEmpty(requestId3)) {
                    int n3 = scope;
                    if (n3 != -1) {
                        var json = json1;
                        try {
                            // A JSONException while filling the "pii" object is logged rather than
                            // rethrown.
                            var piiObject = zzbp.zzh(json, "pii");
                            piiObject.put("pvid", requestId3);
                            piiObject.put("pvid_s", n3);
                        } catch (JSONException e4) {
                            zze.zzb("Failed putting gms core app set ID info.", e4);
                        }
                    }
                }
        }
    }
}
