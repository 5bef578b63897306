// Stand-in for the Huawei HMS Ads SDK (not served by any registry here): listener of ad events. Never called here.
package com.huawei.hms.ads;

public class AdListener {
    public AdListener() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailed(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
