package app.core;

import com.google.android.gms.ads.internal.client.zzga;

/**
 * A video ad and the controller of its playback.
 */
public interface VideoHost {
    VideoHost getController();

    void applyOptions(zzga options);
}
