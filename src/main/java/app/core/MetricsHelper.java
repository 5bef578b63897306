/*
 * Static helpers over the platform android.media.metrics API. Factory methods create builders for
 * network, playback error, playback state, track change and playback metrics events, and each
 * setter forwards one value to a PlaybackMetrics.Builder. The class is abstract and has only
 * static members, so callers use it without an instance.
 */
package app.core;

import android.media.metrics.LogSessionId;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;

public abstract class MetricsHelper {

  public static NetworkEvent.Builder newNetworkEventBuilder() {
    return new NetworkEvent.Builder();
  }

  public static PlaybackErrorEvent.Builder newPlaybackErrorEventBuilder() {
    return new PlaybackErrorEvent.Builder();
  }

  public static PlaybackMetrics.Builder newPlaybackMetricsBuilder() {
    return new PlaybackMetrics.Builder();
  }

  /**
   * The builder is changed in place and its return value is dropped, so callers keep using the
   * builder they passed in.
   */
  public static void setMediaDuration(PlaybackMetrics.Builder builder, long durationMs) {
    builder.setMediaDurationMillis(durationMs);
  }

  public static void setPlaybackType(PlaybackMetrics.Builder builder, int type) {
    builder.setPlaybackType(type);
  }

  public static void setDrmType(PlaybackMetrics.Builder builder, int type) {
    builder.setDrmType(type);
  }

  public static void setStreamSource(PlaybackMetrics.Builder builder, int source) {
    builder.setStreamSource(source);
  }

  public static void setNetworkTransferDuration(PlaybackMetrics.Builder builder, long durationMs) {
    builder.setNetworkTransferDurationMillis(durationMs);
  }

  public static void setStreamType(PlaybackMetrics.Builder builder, int type) {
    builder.setStreamType(type);
  }

  public static void setVideoFramesPlayed(PlaybackMetrics.Builder builder, int frames) {
    builder.setVideoFramesPlayed(frames);
  }

  public static void setVideoFramesDropped(PlaybackMetrics.Builder builder, int frames) {
    builder.setVideoFramesDropped(frames);
  }

  public static void setNetworkBytesRead(PlaybackMetrics.Builder builder, long bytes) {
    builder.setNetworkBytesRead(bytes);
  }

  /**
   * Takes no value: it stamps a fixed version string and returns the builder for chaining.
   */
  public static PlaybackMetrics.Builder setPlayerVersion(PlaybackMetrics.Builder builder) {
    return builder.setPlayerVersion("1.9.0-beta01");
  }

  /**
   * Sets the player name field to a fixed string and returns the builder.
   */
  public static PlaybackMetrics.Builder setAppName(PlaybackMetrics.Builder builder) {
    return builder.setPlayerName("AndroidXMedia3");
  }

  /**
   * Compares with equals against LOG_SESSION_ID_NONE; a null argument throws NullPointerException.
   */
  public static boolean isLogSessionNone(LogSessionId logSessionId) {
    return logSessionId.equals(LogSessionId.LOG_SESSION_ID_NONE);
  }

  public static PlaybackStateEvent.Builder newPlaybackStateEventBuilder() {
    return new PlaybackStateEvent.Builder();
  }

  public static TrackChangeEvent.Builder newTrackChangeEventBuilder(int trackType) {
    return new TrackChangeEvent.Builder(trackType);
  }
}
