/*
 * Singleton provider, built on the z base, that hands out HuaweiView ad bars which all share one
 * a3 counter. canBeUsed gates everything on the SDK level, pc0.b(context) and the device
 * manufacturer, and isAvailable and shouldUse build on that check.
 */
package at.mivania.android.util.ad.provider.huawei;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.huawei.hms.ads.banner.BannerView;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import smp.a3;
import smp.b61;
import smp.k3;
import smp.pc0;
import smp.x2;
import smp.z;

public final class HuaweiAdProvider extends z {

	public static boolean canBeUsed(final Context context) {
		boolean canBeUsed = false;
		// Below SDK 17 the result is false, and it also stays false when pc0.b(context) is false,
		// because the manufacturer is only checked inside the else-if.
		if (Build.VERSION.SDK_INT < 17) {
			canBeUsed = false;
		} else if (pc0.b(context)) {
			// is manufacturer Honor or Huawei?
			final String manufacturer = Build.MANUFACTURER.toLowerCase();
			canBeUsed = manufacturer.contains("huawei") || manufacturer.contains("honor");
		}
		return canBeUsed;
	}

	public static HuaweiAdProvider getInstance() {
		// Double-checked locking: the volatile field makes the fully built instance visible to
		// other threads, and the second null check inside the lock stops two racing callers from
		// each creating an instance.
		if (theInstance == null) {
			synchronized (HuaweiAdProvider.class) {
				if (theInstance == null) {
					theInstance = new HuaweiAdProvider();
				}
			}
		}
		return theInstance;
	}

	private static volatile HuaweiAdProvider theInstance = null;

	private final a3 counter;

	private HuaweiAdProvider() {
		this.counter = new a3();
	}

	@Override
	public x2 createAdBarView(final ComponentActivity activity, final View parent,
			final String storedAdId, final boolean highVisibilityRequested, final k3 fallbackProvider,
			final boolean useAdDist) {
		// Every bar view gets the same counter instance, so events from all views of this provider
		// are reported to one a3.
		return new HuaweiView(activity, parent, storedAdId, this.counter,
				highVisibilityRequested, fallbackProvider, useAdDist);
	}

	@Override
	public float getPriority() {
		return 0.05f;
	}

	@Override
	public Collection<Class<? extends View>> getAdViewClasses() {
		final List<Class<? extends View>> viewClasses = Collections.singletonList(
				BannerView.class);
		return viewClasses;
	}

	@Override
	public boolean isAvailable(final Context context) {
		return canBeUsed(context);
	}

	@Override
	public boolean shouldUse(final Context context) {
		// True only when isAvailable holds and, in addition, b61.l(context) is false or
		// b61.n(context) is true.
		return isAvailable(context) && (!b61.l(context) || b61.n(context));
	}
}
