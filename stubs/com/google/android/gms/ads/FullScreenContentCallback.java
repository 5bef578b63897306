// Stand-in for the Google Mobile Ads SDK (not served by any registry here): callbacks of a full-screen ad. Never called here.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
