/*
 * Ad source, built on the a0 base, that creates Huawei BannerViews for anchored, inline and
 * interscroller slots. Every public getter derives a Huawei size and hands it to getAdView.
 * getAdView builds a new hidden view, starts its load at once, and on success shows it and passes
 * it to the caller's callback. A static flag shared by every instance records whether HwAds has
 * been initialized.
 */
package at.mivania.android.util.ad.provider.huawei.source;

import android.content.Context;
import android.view.View;

import at.mivania.android.util.ad.provider.huawei.util.BannerAdSizeOptimizer;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.banner.BannerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import smp.a0;
import smp.t3;
import smp.ub;
import smp.wl;
import smp.y00;

public final class HuaweiAdSource extends a0 {
    /**
     * Static, so a single HwAds.init through init() covers every HuaweiAdSource instance.
     */
    private static boolean init = false;

    private static void applyGdpr(final Context context, final AdParam.Builder builder) {
        final ub consentInfo = y00.a(context);
        builder.setNonPersonalizedAd(consentInfo.c() ? 0 : 1);
    }

    private AdParam.Builder createBuilder(final Context context) {
        final AdParam.Builder adRequestBuilder = new AdParam.Builder();
        applyGdpr(context, adRequestBuilder);
        return adRequestBuilder;
    }

    private View getAdView(final BannerAdSize adSize, final int index, final Context context,
                           final wl<View> onAdLoaded) {
        // When useDummyAdView() is true, the dummy view from the base class is returned and no
        // Huawei SDK call is made.
        if (useDummyAdView()) {
            return getDummyAdView(context);
        }

        if (!init) init(context);
        final BannerView adView = new BannerView(context);
        // Logs the banner height and its share of the screen height in density-independent units.
        // For example, 1920 px at density 3 gives 640, so a height of 50 prints 7.8125%.
        System.out
                .println("***** adSize=" + adSize.getHeight() + " / " + (adSize.getHeight() * 100d /
                        (context.getResources().getDisplayMetrics().heightPixels / context
                                .getResources().getDisplayMetrics().density))
                        + "%");
        adView.setBannerAdSize(adSize);
        adView.setAdId(getAdId(index));
        // Hidden until the load succeeds, so an empty slot takes no space.
        adView.setVisibility(View.GONE);
        adView.setAdListener(new AdListener() {
            @Override
            public final void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
                if (onAdLoaded != null) {
                    // Posted to the view's queue, so the callback runs after the SDK's onAdLoaded
                    // has returned.
                    adView.post(() -> onAdLoaded.accept(adView));
                }
            }
        });
        // Each call creates its own view and request, so separate calls never share a BannerView.
        adView.loadAd(createBuilder(context).build());
        return adView;
    }

    /**
     * May return null, which the inline caller checks before using the result.
     */
    private static BannerAdSize getMaxBannerSize(final int maxHeight, final int width) {
        return new BannerAdSizeOptimizer(maxHeight, width)
                .addAll()
                .getOptimalAdSize();
    }

    public Collection<Class<? extends View>> getAdViewClasses() {
        final List<Class<? extends View>> viewClasses = new ArrayList<>();
        viewClasses.add(BannerView.class);
        viewClasses.add(t3.class);
        return viewClasses;
    }

    @Override
    public View getAnchoredBanner(final int index, final Context context, final int width,
                                  final wl<View> onAdLoaded) {
        final BannerAdSize adSize = BannerAdSize.getCurrentDirectionBannerSize(context, width);
        return getAdView(adSize, index, context, onAdLoaded);
    }

    /**
     * Chooses the optimizer size when it exists and either covers a larger area than the adaptive
     * size or the adaptive size is taller than maxHeight. For example, if the adaptive height is
     * 100, maxHeight is 60 and the optimizer gives 320x50, the 320x50 size is used.
     */
    public View getInlineBanner(final int index, final Context context, final int width,
                                final int maxHeight, final wl<View> onAdLoaded) {
        final BannerAdSize adSize = BannerAdSize.getCurrentDirectionBannerSize(context, width);
        final BannerAdSize maxAdSize = getMaxBannerSize(maxHeight, width);
        return getAdView(maxAdSize != null && ((BannerAdSizeOptimizer.toArea(maxAdSize) >
                BannerAdSizeOptimizer.toArea(adSize) ||
                (adSize.getHeight() > maxHeight))) ?
                maxAdSize : adSize, index, context, onAdLoaded);
    }

    /**
     * Unlike the overload above, there is no height limit, so the adaptive size for the width is
     * always used.
     */
    public View getInlineBanner(final int index, final Context context, final int width,
                                final wl<View> onAdLoaded) {
        final BannerAdSize adSize = BannerAdSize.getCurrentDirectionBannerSize(context, width);
        return getAdView(adSize, index, context, onAdLoaded);
    }

    public View getInterscrollerBanner(final int index, final Context context, final int width,
                                       final wl<View> onAdLoaded) {
        final BannerAdSize adSize = BannerAdSize.getCurrentDirectionBannerSize(context, width);
        return getAdView(adSize, index, context, onAdLoaded);
    }

    public HuaweiAdSource() {
        super("testw6vs28auh3");
    }

    /**
     * Synchronized so that concurrent explicit calls run one at a time.
     */
    public static synchronized void init(final Context context) {
        HwAds.init(context);
        init = true;
    }
}
