/*
 * Declares one factory method, createEmptyAd, returning a zzed instance.
 */
package app.core;

import com.google.android.gms.ads.internal.client.zzed;

public interface AdStatusProvider {
    zzed createEmptyAd();
}
