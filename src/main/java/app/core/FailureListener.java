package app.core;

import com.google.android.gms.ads.internal.client.zze;

/**
 * Told that a load failed, with the ad error.
 */
public interface FailureListener {
    void onFailure(zze error);
}
