/*
 * Tests that the optimizer, sized by slot height then width and filled by addAll, picks the
 * largest Huawei banner that fits, or gives null when none does.
 */
package at.mivania.android.util.ad;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import at.mivania.android.util.ad.provider.huawei.util.BannerAdSizeOptimizer;

import com.huawei.hms.ads.BannerAdSize;

import org.junit.Test;

/** The ad slot takes the largest banner that fits its height and width. */
public class BannerAdSizeOptimizerTest {

    @Test
    public void picksTheLargestBannerThatFits() {
        // A slot 100 high and 320 wide is expected to take the 320 x 100 banner exactly. At 90
        // high and 800 wide, 728 x 90 is the largest that fits.
        assertSame(BannerAdSize.BANNER_SIZE_320_100, new BannerAdSizeOptimizer(100, 320).addAll().getOptimalAdSize());
        assertSame(BannerAdSize.BANNER_SIZE_728_90, new BannerAdSizeOptimizer(90, 800).addAll().getOptimalAdSize());
    }

    @Test
    public void noBannerWhenNoneFits() {
        // A slot 40 high is expected to fit no banner.
        assertNull(new BannerAdSizeOptimizer(40, 320).addAll().getOptimalAdSize());
    }
}
