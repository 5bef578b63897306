// Stand-in for the Google Mobile Ads SDK (not served by any registry here): controller of an ad's video. No video plays here.
package com.google.android.gms.ads;

import com.google.android.gms.ads.internal.client.zzed;

public final class VideoController {
    /** The controller's binder side; none here. */
    public zzed zzb() {
        return null;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoStart() {
        }
    }
}
