/*
 * Ad bar view that hosts one Huawei smart BannerView. createAdViewInfo lazily creates the banner,
 * attaches a HuaweiListener and hides it, optionally inside a padded wrapper. requestAd then loads
 * the banner after a short delay, and the listener makes it visible once it has loaded.
 * createAdViewInfo must run before requestAd, because the listener that requestAd configures only
 * exists after it.
 */
package at.mivania.android.util.ad.provider.huawei;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.AdSize;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.banner.BannerView;

import smp.a3;
import smp.b61;
import smp.k3;
import smp.kc0;
import smp.q81;
import smp.s3;
import smp.ub;
import smp.ui;
import smp.x2;
import smp.y;
import smp.y00;
import smp.z2;

final class HuaweiView extends y {
	private static final boolean TEST = false;

	private final a3 counter;

	private BannerView adView = null;
	private HuaweiListener adListener = null;

	private boolean init = false;

	public HuaweiView(final Activity activity, final View parent, final String storedAdId,
			final a3 counter, final boolean highVisibilityRequested, final k3 fallbackProvider,
			final boolean useAdDist) {
		super(activity, parent, storedAdId, highVisibilityRequested, fallbackProvider, useAdDist);
		// counter is assigned before initComponents() runs, so code in this class that it reaches
		// sees a non-null counter.
		this.counter = counter;

		initComponents();
	}

	private int getMinHeight(final AdSize adSize) {
		// At least 90 when b61.n is true, otherwise at least 50. For example, an ad height of 32
		// with b61.n false gives 50.
		return Math.max(adSize.getHeight(), b61.n(getActivity())? 90 : 50);
	}

	@Override
	public s3 createAdViewInfo(final Activity activity, final String storedAdId) {
		if (!this.init) {
			HwAds.init(activity);
			this.init = true;
		}

		final BannerAdSize adSize = BannerAdSize.BANNER_SIZE_SMART;

		// The banner and its listener are built only once per HuaweiView, and later calls reuse
		// them.
		if (this.adView == null) {
			final String pId = HuaweiAdProvider.getInstance().getAdId(storedAdId);
			this.adView = new BannerView(activity);
			this.adView.setAdId(pId);
			this.adView.setBannerAdSize(adSize);
			this.adView.setAdListener(this.adListener = new HuaweiListener(
				this.adView, this.counter));

			ui.s(activity, this.adView);
		}

		final int padding = isUseAdDist() ? Math.round(kc0.d(
			activity, 8.0f)) : 0;

		final ViewGroup adDist = isUseAdDist()? createAdDistWrapper(
			activity, this.adView, padding, 0): null;

		// Whichever view is returned starts hidden, and HuaweiListener.onAdLoaded later shows the
		// same view, checking a ViewGroup parent whose tag is the ad.
		if (adDist != null) {
			adDist.setVisibility(View.GONE);
		} else {
			this.adView.setVisibility(View.GONE);
		}

		final int minHeight = getMinHeight(adSize);
		// The reported minimum height adds the wrapper padding, so with padding 8 and a minimum of
		// 50 it is 58; it stays 50 when no wrapper is used.
		final s3 adViewInfo = new q81(adDist == null ? this.adView : adDist,
				minHeight + padding, adSize.getWidth(), adSize.getHeight());

		return adViewInfo;
	}

	@Override
	public x2 onDestroy() {
		if (this.adView != null) {
			this.adView.destroy();
			this.adView = null;
		}
		return this;
	}

	@Override
	public x2 onPause() {
		if (this.adView != null) {
			this.adView.pause();
		}
		return this;
	}

	@Override
	public x2 onResume() {
		if (this.adView != null) {
			this.adView.resume();
		}
		return this;
	}

	@Override
	public void requestAd(final Runnable onLoadedWorker) {
		// Throws if createAdViewInfo has not run yet, because adListener is still null then.
		this.adListener.setOnLoadedWorker(onLoadedWorker);

		final ub consentInfo = y00.a(getActivity());
		final AdParam adParam = new AdParam.Builder()
			.setNonPersonalizedAd(consentInfo.c() ? 0 : 1)
			.build();

		// The load runs 10 ms later on the view's queue. If onDestroy has cleared adView in the
		// meantime, nothing loads and REQUESTED is not counted.
		getView().postDelayed(() -> {
			if (this.adView != null) {
				this.adView.loadAd(adParam);
				this.counter.a(z2.REQUESTED);
			}
		}, 10L);
	}
}
