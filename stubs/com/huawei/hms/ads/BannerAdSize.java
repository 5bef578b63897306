// Stand-in for the Huawei HMS Ads SDK (not served by any registry here): banner sizes in dp.
package com.huawei.hms.ads;

import android.content.Context;

public class BannerAdSize extends AdSize {
    public static final BannerAdSize BANNER_SIZE_320_50 = new BannerAdSize(320, 50);
    public static final BannerAdSize BANNER_SIZE_320_100 = new BannerAdSize(320, 100);
    public static final BannerAdSize BANNER_SIZE_300_250 = new BannerAdSize(300, 250);
    public static final BannerAdSize BANNER_SIZE_360_57 = new BannerAdSize(360, 57);
    public static final BannerAdSize BANNER_SIZE_360_144 = new BannerAdSize(360, 144);
    public static final BannerAdSize BANNER_SIZE_468_60 = new BannerAdSize(468, 60);
    public static final BannerAdSize BANNER_SIZE_728_90 = new BannerAdSize(728, 90);
    public static final BannerAdSize BANNER_SIZE_160_600 = new BannerAdSize(160, 600);
    /** Full width, height from the content. */
    public static final BannerAdSize BANNER_SIZE_SMART = new BannerAdSize(-1, -2);

    public BannerAdSize(int width, int height) {
        super(width, height);
    }

    /** A banner of the given width in dp, 50 dp high. */
    public static BannerAdSize getCurrentDirectionBannerSize(Context context, int width) {
        return new BannerAdSize(width, 50);
    }
}
