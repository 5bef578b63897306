/*
 * Immutable duration, start and end in microseconds, with a listener registry of its own and a
 * mutable position.
 */
package app.core;

public final class PlaybackWindow {

  /** Unset properties. */
  public static final PlaybackWindow UNSET =
      new PlaybackWindow(
          /* durationUs= */ -9223372036854775807L,
          /* startUs= */ -9223372036854775807L,
          /* endUs= */ -9223372036854775807L);

  public final long durationUs;
  public final long startUs;
  public final long endUs;
  public final ListenerRegistry listeners;
  public long positionUs;

  public PlaybackWindow(long durationUs, long startUs, long endUs) {
    this.durationUs = durationUs;
    this.startUs = startUs;
    this.endUs = endUs;
    listeners = new ListenerRegistry();
    // Starts at the same Long.MIN_VALUE + 1 sentinel that UNSET uses for all three bounds.
    positionUs = -9223372036854775807L;
  }
}
