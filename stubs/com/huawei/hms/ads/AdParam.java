// Stand-in for the Huawei HMS Ads SDK (not served by any registry here): an ad request.
package com.huawei.hms.ads;

public class AdParam {
    private final int nonPersonalizedAd;

    private AdParam(int nonPersonalizedAd) {
        this.nonPersonalizedAd = nonPersonalizedAd;
    }

    public static class Builder {
        private int nonPersonalizedAd;

        public Builder() {
        }

        /** 1 asks for non-personalized ads, 0 for personalized ones. */
        public Builder setNonPersonalizedAd(int value) {
            this.nonPersonalizedAd = value;
            return this;
        }

        public AdParam build() {
            return new AdParam(nonPersonalizedAd);
        }
    }
}
