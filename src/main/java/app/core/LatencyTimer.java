/*
 * Measures elapsed time between two calls: tick records a start time under a key in the shared
 * TimingStore, and stop turns it into a duration stored under the event's name. Start and result
 * use different keys, so the key and the event name may differ.
 */
package app.core;

import android.os.SystemClock;

import java.util.concurrent.ConcurrentHashMap;

public final class LatencyTimer
    implements Tickable, Stoppable
{
  public final Source owner;
  public final TimingStore timings;
  public final Clock event;
  public final String key;
  
  public LatencyTimer(final Source owner, final TimingStore timings, final Clock event, final String key)
  {
    this.owner = owner;
    this.timings = timings;
    this.event = event;
    this.key = key;
  }
  
  @Override
  public final void tick()
  {
    // elapsedRealtime is monotonic since boot, so wall-clock changes between tick and stop do not
    // skew the duration.
    this.timings.starts.put(this.key, SystemClock.elapsedRealtime());
  }
  
  @Override
  public final void stop()
  {
    final long elapsedRealtime = SystemClock.elapsedRealtime();
    final String name = this.event.name;
    final TimingStore timings = this.timings;
    final ConcurrentHashMap<String, Long> starts = timings.starts;
    final String key = this.key;
    final Long start = (Long)starts.get(key);
    // A stop with no recorded start, or a second stop after the start was consumed, changes
    // nothing.
    if(start == null)
      return;
    starts.remove(key);
    // For example, tick at 1000 ms and stop at 1250 ms store 250 under the event name.
    timings.durations.put(name, elapsedRealtime - start);
  }
}
