package app.core;

import java.util.ArrayList;

/**
 * Timestamped list of items, ordered by time ascending.
 */
public final class TimedEntry
    implements Comparable
{
  public long time;
  public final ArrayList items;
  
  public TimedEntry()
  {
    // The unset marker is Long.MIN_VALUE + 1, so unset entries sort before nearly any real time.
    this.time = -9223372036854775807L;
    this.items = new ArrayList();
  }
  
  @Override
  public final int compareTo(final Object o)
  {
    // Long.compare avoids the overflow that subtracting two times such as the unset marker and a
    // large value would cause.
    return Long.compare(this.time, ((TimedEntry)o).time);
  }
}
