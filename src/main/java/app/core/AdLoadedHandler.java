/*
 * Single-method callback that receives an info object once an ad has loaded.
 */
package app.core;

import com.google.android.gms.ads.internal.client.zzt;

public interface AdLoadedHandler {
    void onAdLoaded(zzt info);
}
