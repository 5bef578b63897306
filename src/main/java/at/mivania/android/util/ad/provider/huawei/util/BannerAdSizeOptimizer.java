/*
 * Picks a banner size for a slot of known dp height and width. Sizes are queued with the chained
 * add methods or addAll, and getOptimalAdSize keeps the candidate with the largest width times
 * height that fits in both dimensions.
 */
package at.mivania.android.util.ad.provider.huawei.util;

import com.huawei.hms.ads.BannerAdSize;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class BannerAdSizeOptimizer
{
    private final int heightInDp;

    private final int widthInDp;

    private final List<BannerAdSize> adSizes = new ArrayList<>();

    /**
     * Height comes before width in the argument order.
     */
    public BannerAdSizeOptimizer(int heightInDp, int widthInDp)
    {
        this.heightInDp = heightInDp;
        this.widthInDp = widthInDp;
    }

    public BannerAdSizeOptimizer add(BannerAdSize size)
    {
        this.adSizes.add(size);
        return this;
    }

    public BannerAdSizeOptimizer add(BannerAdSize... sizes)
    {
        this.adSizes.addAll(Arrays.asList(sizes));
        return this;
    }

    /**
     * Queues the eight fixed sizes from the ad library. Calling it twice queues duplicates, which
     * cannot change the pick.
     */
    public BannerAdSizeOptimizer addAll()
    {
        return add(BannerAdSize.BANNER_SIZE_160_600,
                BannerAdSize.BANNER_SIZE_300_250,
                BannerAdSize.BANNER_SIZE_320_50,
                BannerAdSize.BANNER_SIZE_320_100,
                BannerAdSize.BANNER_SIZE_360_57,
                BannerAdSize.BANNER_SIZE_360_144,
                BannerAdSize.BANNER_SIZE_468_60,
                BannerAdSize.BANNER_SIZE_728_90);
    }

    public static int toArea(BannerAdSize size)
    {
        return size.getWidth() * size.getHeight();
    }

    /**
     * Returns null when nothing fits or no size was added. Only a strictly larger area replaces r,
     * so the earliest of equal-area sizes wins. With addAll, width 360 and height 100, three sizes
     * fit: 320x50 (16000), 320x100 (32000) and 360x57 (20520). 360x144 is too tall, so 320x100 is
     * returned.
     */
    public BannerAdSize getOptimalAdSize()
    {
        BannerAdSize r = null;

        for (BannerAdSize s : adSizes)
        {
            if (s.getWidth() <= widthInDp && s.getHeight() <= heightInDp)
            {
                if (r == null || toArea(s) > toArea(r)) { r = s; }
            }
        }

        return r;
    }
}
