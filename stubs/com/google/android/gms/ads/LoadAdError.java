// Stand-in for the Google Mobile Ads SDK (not served by any registry here): an error from loading an ad.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    private final Object responseInfo;

    public LoadAdError(int code, String message, String domain, AdError cause, Object responseInfo) {
        super(code, message, domain, cause);
        this.responseInfo = responseInfo;
    }

    public Object getResponseInfo() {
        return responseInfo;
    }
}
