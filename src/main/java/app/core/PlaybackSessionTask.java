/*
 * Creates a media-metrics playback session when the platform service exists, optionally registers
 * its listener with the analytics collector, and records the session's LogSessionId in the player
 * session. When the service is missing, only a warning is logged and nothing is attached or
 * recorded.
 */
package app.core;

import android.content.Context;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;

import smp.CommonUtils;

public final class PlaybackSessionTask implements Runnable {
	public final Context context;
	public final boolean shouldAttach;
	public final AnalyticsCollector listener;
	public final PlayerSession sessionHolder;

	public PlaybackSessionTask(Context context, boolean shouldAttach, AnalyticsCollector listener,
			PlayerSession sessionHolder) {

		this.context = context;
		this.shouldAttach = shouldAttach;
		this.listener = listener;
		this.sessionHolder = sessionHolder;
	}

	@Override
	public final void run() {
		PlaybackMetricsListener metrics;
		Context context;
		MediaMetricsManager systemService;

		context = this.context;
		systemService = (MediaMetricsManager) context.getSystemService("media_metrics");
		if (systemService == null) {
			metrics = null;
		} else {
			metrics = new PlaybackMetricsListener(context, systemService.createPlaybackSession());
		}
		if (metrics == null) {
			ByteUtils.warn("ExoPlayerImpl", "MediaMetricsService unavailable.");
		} else {
			// shouldAttach controls only listener registration; the session id is recorded either
			// way.
			if (this.shouldAttach) {
				this.listener.addListener(metrics);
			}
			PlayerSession holder = this.sessionHolder;
			LogSessionId sessionId = metrics.playbackSession.getSessionId();
			// The check and the store run together under the holder's lock, so two runs of this
			// task on one holder cannot both find no id and both write.
			synchronized (holder) {
				ValueBox box = holder.logSessionHolder;
				LogSessionId current = (LogSessionId) box.value;
				LogSessionId none = LogSessionId.LOG_SESSION_ID_NONE;
				// the session id may only be set once
				CommonUtils.checkState(LogSessionIds.isNone(current));
				box.value = sessionId;
			}
		}
	}
}
