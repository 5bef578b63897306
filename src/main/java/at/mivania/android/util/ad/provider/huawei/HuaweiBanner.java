/*
 * Adapts a Huawei BannerView to the Google Mobile Ads CustomEventBanner interface. requestBannerAd
 * initializes HwAds once per instance, builds a new BannerView with a Huawei size derived from the
 * requested AdSize, and starts loading. An anonymous AdListener forwards each Huawei callback to
 * the Google listener. The pause, resume and destroy callbacks act on the most recently created
 * view and do nothing before the first request.
 */
package at.mivania.android.util.ad.provider.huawei;

import android.content.Context;
import android.os.Bundle;

import at.mivania.android.util.ad.provider.huawei.util.BannerAdSizeOptimizer;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.banner.BannerView;

import smp.ub;
import smp.y00;

public final class HuaweiBanner implements CustomEventBanner {
    private static final boolean TEST = false;
    private boolean init = false;
    private BannerView bannerView = null;

    /**
     * Full-width plus auto-height maps straight to the smart size. A fixed size first goes through
     * BannerAdSizeOptimizer with the height and width. When the optimizer gives null, or exactly
     * one of the full-width and auto-height flags is set, the exact dimensions pick a fixed Huawei
     * size, and anything else falls back to smart.
     */
    private static BannerAdSize toBannerAdSize(final AdSize adSize) {
        final int width = adSize.getWidth();
        final int height = adSize.getHeight();
        final BannerAdSize bannerSize;

        if (adSize.isFullWidth() && adSize.isAutoHeight()) {
            bannerSize = BannerAdSize.BANNER_SIZE_SMART;
        } else {
            BannerAdSize optimalAdSize = null;
            if (!adSize.isFullWidth() && !adSize.isAutoHeight()) {
                optimalAdSize = new BannerAdSizeOptimizer(height, width)
                        .addAll().getOptimalAdSize();
            }
            if (optimalAdSize != null) {
                bannerSize = optimalAdSize;
            } else {
                // Width and height are packed into one key so one switch can match both. For
                // example, 320x50 gives 320*1000+50 = 320050, and 728x90 gives 728090.
                switch (width * 1000 + height) {
                    case 320100:
                        bannerSize = BannerAdSize.BANNER_SIZE_320_100;
                        break;
                    case 300250:
                        bannerSize = BannerAdSize.BANNER_SIZE_300_250;
                        break;
                    case 320050:
                        bannerSize = BannerAdSize.BANNER_SIZE_320_50;
                        break;
                    case 728090:
                        bannerSize = BannerAdSize.BANNER_SIZE_728_90;
                        break;
                    case 468060:
                        bannerSize = BannerAdSize.BANNER_SIZE_468_60;
                        break;
                    case 160600:
                        bannerSize = BannerAdSize.BANNER_SIZE_160_600;
                        break;
                    default:
                        bannerSize = BannerAdSize.BANNER_SIZE_SMART;
                }
            }
        }
        return bannerSize;
    }

    @Override
    public void onDestroy() {
        if (this.bannerView != null) {
            this.bannerView.destroy();
        }
    }

    @Override
    public void onPause() {
        if (this.bannerView != null) {
            this.bannerView.pause();
        }
    }

    @Override
    public void onResume() {
        if (this.bannerView != null) {
            this.bannerView.resume();
        }
    }

    @Override
    public void requestBannerAd(final Context context,
                                final CustomEventBannerListener customEventBannerListener,
                                final String adUnitUuid,
                                final AdSize adSize,
                                final MediationAdRequest mediationAdRequest,
                                final Bundle serverParameters) {
        // The flag is per instance, so HwAds.init runs on the first request of each HuaweiBanner
        // object, not once per process.
        if (!this.init) {
            HwAds.init(context);
            this.init = true;
        }

        // Each request replaces the field with a new view, so later lifecycle calls reach only
        // this latest view.
        this.bannerView = new BannerView(context);
        this.bannerView.setAdId(adUnitUuid);
        this.bannerView.setBannerAdSize(HuaweiBanner.toBannerAdSize(adSize));

        final ub consentInfo = y00.a(context);
        // The non-personalized flag is 0 when consentInfo.c() is true and 1 otherwise.
        final AdParam adParam = new AdParam.Builder().setNonPersonalizedAd(
                consentInfo.c() ? 0 : 1).build();

        this.bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                customEventBannerListener.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                customEventBannerListener.onAdClosed();
            }

            @Override
            public void onAdFailed(final int errorCode) {
                super.onAdFailed(errorCode);
                // The Huawei integer code becomes the LoadAdError code, with empty message and
                // domain strings.
                customEventBannerListener.onAdFailedToLoad(
                        new LoadAdError(errorCode, "", "", null, null));
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Reads the field when the callback fires, so if another request has replaced
                // bannerView by then, the newer view is the one handed to the listener.
                customEventBannerListener.onAdLoaded(HuaweiBanner.this.bannerView);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                customEventBannerListener.onAdOpened();
            }
        });
        this.bannerView.loadAd(adParam);
    }
}
