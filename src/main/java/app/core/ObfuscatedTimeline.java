/*
 * Wraps a timeline and hides one period uid behind the shared PLACEHOLDER object, mapping it back
 * on lookup, while a window uid equal to the periodId field becomes WindowState.DEFAULT_UID. All
 * other uids pass through unchanged.
 */
package app.core;

import java.util.Objects;

public final class ObfuscatedTimeline extends WrappingTimeline {
  public static final Object PLACEHOLDER = new Object();
  public final Object periodId;
  public final Object windowId;

  public ObfuscatedTimeline(SourceRef timeline, Object periodId, Object windowId) {
    super(timeline);
    this.periodId = periodId;
    this.windowId = windowId;
  }

  @Override
  public final WindowState getWindow(
      int windowIndex, WindowState window, long defaultPositionProjectionUs) {
    timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
    if (Objects.equals(window.uid, periodId)) {
      window.uid = WindowState.DEFAULT_UID;
    }
    return window;
  }

  @Override
  public final PeriodState getPeriod(int periodIndex, PeriodState period, boolean setIds) {
    timeline.getPeriod(periodIndex, period, setIds);
    // The swap happens only when setIds asks for ids to be filled in.
    if (Objects.equals(period.uid, windowId) && setIds) {
      period.uid = PLACEHOLDER;
    }
    return period;
  }

  @Override
  public final int getIndexOfPeriod(Object uid) {
    // Reverses getUidOfPeriod, so a placeholder uid resolves to the same index as the uid it
    // hides.
    if (PLACEHOLDER.equals(uid) && windowId != null) {
      uid = windowId;
    }
    return timeline.getIndexOfPeriod(uid);
  }

  @Override
  public final Object getUidOfPeriod(int periodIndex) {
    Object replacedId = timeline.getUidOfPeriod(periodIndex);
    return Objects.equals(replacedId, windowId) ? PLACEHOLDER : replacedId;
  }
}
