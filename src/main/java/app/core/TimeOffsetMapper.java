/*
 * Single-method mapping from a time value to a local time.
 */
package app.core;

public interface TimeOffsetMapper {
   long toLocalTime(long time);
}
