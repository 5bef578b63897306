// Stand-in for the Huawei HMS Ads SDK (not served by any registry here): SDK setup. Nothing to set up here.
package com.huawei.hms.ads;

import android.content.Context;

public class HwAds {
    private HwAds() {
    }

    public static void init(Context context) {
    }
}
