/*
 * Huawei AdListener for one BannerView that records each ad event on a shared a3 counter. When a
 * load succeeds it makes the ad visible and then runs an optional worker set through
 * setOnLoadedWorker.
 */
package at.mivania.android.util.ad.provider.huawei;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.banner.BannerView;

import smp.a3;
import smp.z2;

final class HuaweiListener extends AdListener {
	private final a3 counter;
	private final BannerView adView;

	private Runnable onLoadedWorker = null;

	public HuaweiListener(final BannerView adView, final a3 counter) {
		this.adView = adView;
		this.counter = counter;
	}

	@Override
	public void onAdClicked() {
		super.onAdClicked();
		this.counter.a(z2.CLICKED);
	}

	@Override
	public void onAdFailed(final int errorCode) {
		super.onAdFailed(errorCode);
		switch (errorCode) {
			case 1:
				// invalid request parameter
				this.counter.a(z2.ERROR_INVALID_REQUEST);
				break;
			case 2:
				// network error
				this.counter.a(z2.ERROR_NETWORK);
				break;
			case 3:
				// no ad to return
				this.counter.a(z2.ERROR_NOFILL);
				break;
			default:
				this.counter.a(z2.ERROR_OTHER);
		}
	}

	@Override
	public void onAdLoaded() {
		final ViewParent parent = this.adView.getParent();
		if (parent instanceof ViewGroup) {
			final ViewGroup parentParent = (ViewGroup)parent;
			// A parent whose tag is the ad view itself counts as a wrapper around the ad, so the
			// wrapper is shown instead of the bare ad view.
			if (parentParent.getTag() == this.adView) {
				// wrapped
				parentParent.setVisibility(View.VISIBLE);
			} else {
				// not wrapped
				this.adView.setVisibility(View.VISIBLE);
			}
		} else {
			this.adView.setVisibility(View.VISIBLE);
		}

		// LOADED is recorded before the worker runs, so it is counted even if the worker throws.
		this.counter.a(z2.LOADED);
		super.onAdLoaded();
		if (this.onLoadedWorker != null) {
			// Exceptions from the worker are swallowed so they never propagate back into the
			// Huawei SDK callback.
			try {
				this.onLoadedWorker.run();
			} catch (final Exception e) {
				// ignore
			}
		}
	}

	/**
	 * Returns this for chaining; each call replaces any earlier worker.
	 */
	public HuaweiListener setOnLoadedWorker(final Runnable onLoadedWorker) {
		this.onLoadedWorker = onLoadedWorker;
		return this;
	}
}
