/*
 * Turns ad lifecycle callbacks into timing updates on a shared TrackerState, always holding
 * state.lock while reading or writing it. A start records startTime from
 * SystemClock.elapsedRealtime(). Each click appends a TimestampTracker stamped with its first time
 * and counts the click. A later tick closes the newest tracker by setting its lastTimestamp, and
 * onEnd stamps stopTime. After each recorded change the reporter is handed the whole state.
 * Clicks, ticks, activity and the stop stamp are skipped while startTime is still -1, so onAdStart
 * has to come first for any of them to register.
 */
package app.core;

import android.os.SystemClock;

import com.google.android.gms.ads.internal.client.zza;

import java.util.LinkedList;

public final class AdEventTracker implements AdEventListener, zza, PlaybackListener, ClickListener, FullScreenListener, VisibilityListener {
   public final Source owner;
   public final TrackerState state;

   public AdEventTracker(Source owner, TrackerState state) {
      this.owner = owner;
      this.state = state;
   }

   @Override
   public final void onSignals(AdSignals signals) {
   }

   @Override
   public final void onPause(KeysetProto keyset) {
      TrackerState state = this.state;
      // Pause and resume go through the same lock, so they cannot interleave with a report that
      // another callback is making.
      synchronized(state.lock) {
         state.reporter.pause();
      }
   }

   @Override
   public final void onAdLoaded() {
   }

   @Override
   public final void onResume(KeysetProto keyset) {
      TrackerState state = this.state;
      synchronized(state.lock) {
         state.reporter.resume();
      }
   }

   @Override
   public final void onAdStart(AdTiming timing) {
      Source owner = this.owner;
      TrackerState state = this.state;
      ((Diagnostics)owner).getClass();
      long now = SystemClock.elapsedRealtime();
      synchronized(state.lock) {
         state.startTime = now;
         if (now != -1L) {
            state.reporter.report(state);
         }
      }
   }

   @Override
   public final void onMute(boolean muted) {
   }

   @Override
   public final void onTick() {
      TrackerState state = this.state;
      synchronized(state.lock) {
         if (state.startTime != -1L) {
            LinkedList timestamps = state.timestamps;
            if (!timestamps.isEmpty()) {
               TimestampTracker last = (TimestampTracker)timestamps.getLast();
               // Only a tracker whose lastTimestamp is still -1 is closed, so repeated ticks keep
               // the first end time. A tick with no clicks recorded does nothing.
               if (last.lastTimestamp == -1L) {
                  ((Diagnostics)last.source.diagnostics).getClass();
                  last.lastTimestamp = SystemClock.elapsedRealtime();
                  state.reporter.report(state);
               }
            }
         }
      }
   }

   @Override
   public final void onAdClicked() {
      TrackerState state = this.state;
      synchronized(state.lock) {
         if (state.startTime != -1L) {
            TimestampTracker tracker = new TimestampTracker(state);
            ((Diagnostics)tracker.source.diagnostics).getClass();
            tracker.firstTimestamp = SystemClock.elapsedRealtime();
            state.timestamps.add(tracker);
            state.clickCount += 1L;
            EventReporter reporter = state.reporter;
            reporter.begin();
            reporter.report(state);
         }
      }
   }

   @Override
   public final void onEnd() {
      TrackerState state = this.state;
      synchronized(state.lock) {
         // The stopTime check means a second onEnd keeps the first stop time. end() below still
         // runs on every call, even when the ad never started.
         if (state.startTime != -1L && state.stopTime == -1L) {
            ((Diagnostics)state.diagnostics).getClass();
            state.stopTime = SystemClock.elapsedRealtime();
            state.reporter.report(state);
         }

         state.reporter.end();
      }
   }

   @Override
   public final void onVolumeChanged(boolean muted) {
   }

   @Override
   public final void onRewarded(RewardInfo reward, String type, String extra) {
   }

   @Override
   public final void onAdClosed(KeysetProto keyset) {
   }

   @Override
   public final void onVideoEnd() {
   }

   @Override
   public final void onStart() {
   }

   @Override
   public final void onStop() {
   }

   @Override
   public final void onActivity() {
      TrackerState state = this.state;
      synchronized(state.lock) {
         if (state.startTime != -1L) {
            ((Diagnostics)state.diagnostics).getClass();
            // Only the time is stored; activity sends no report.
            state.lastActivity = SystemClock.elapsedRealtime();
         }
      }
   }

   @Override
   public final void onReset() {
   }
}
