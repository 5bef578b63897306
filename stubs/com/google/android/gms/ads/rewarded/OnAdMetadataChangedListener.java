// Stand-in for the Google Mobile Ads SDK (not served by any registry here): listener for ad metadata changes.
package com.google.android.gms.ads.rewarded;

public interface OnAdMetadataChangedListener {
    void onAdMetadataChanged();
}
