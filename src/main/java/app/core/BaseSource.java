/*
 * Abstract contract for sources queried by GeoPoint, covering duration, seekability, readiness,
 * opening streams or ranges, flag changes and release, plus one shared text helper.
 */
package app.core;

public abstract class BaseSource {

    /**
     * Null or blank input gives null; otherwise returns the text before the first carriage return,
     * so "ab\rcd" gives "ab" while newlines are kept.
     */
    public final String firstLine(String line) {
        if (line == null || line.trim().isEmpty()) {
            return null;
        }

        return line.split("\r")[0];
    }

    public abstract long getDuration(GeoPoint point);

    public abstract boolean isSeekable(GeoPoint point);

    public abstract boolean isReady(GeoPoint point);

    public abstract FlagSet getFlags();

    public abstract RouteGraph openStream(GeoPoint point);

    public abstract RouteGraph openRange(GeoPoint start, GeoPoint end);

    public abstract void release();

    public abstract boolean setFlag(FlagSet flags, byte flag);

    public abstract boolean clearFlag(FlagSet flags, byte flag);
}
