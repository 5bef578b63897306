/*
 * Keeps the latest count and total from player updates, copying them only while the COLLECT_COUNTS
 * flag reads true; both accessors synchronize on the instance.
 */
package app.core;

import com.google.android.gms.ads.internal.client.zzbd;

public final class ContentTracker
	implements AdEventObserver {
	public int count;
	public int total;

	@Override
	public final void onAdEvent(AdSignals signals) {
	}

	public final synchronized int getCount() {
		return this.count;
	}

	@Override
	public final synchronized void onPlayerUpdate(PlayerUpdate update) {
		FlagKey flagKey = Flags.COLLECT_COUNTS;
		if ((Boolean)zzbd.zzc().getValue(flagKey)) {
			try {
				CountInfo info = (CountInfo)update.source.payload;
				this.count = info.count;
				this.total = info.total;
			} catch (NullPointerException e) {
			}
		}
	}
}
