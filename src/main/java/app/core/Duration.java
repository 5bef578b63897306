/*
 * Packs a time span into one long: in range, the total nanoseconds shifted left one bit; otherwise
 * DisplayUtils.fromMillis of the millisecond count clamped to the bounds that INFINITE and
 * NEG_INFINITE are built from.
 */
package app.core;

public abstract class Duration implements Comparable {
    public final static int ZERO = 0;

    static {
        int mode = DurationSettings.mode;
    }

    public final static long INFINITE = DisplayUtils.fromMillis(4611686018427387903L);
    public final static long NEG_INFINITE = DisplayUtils.fromMillis(-4611686018427387903L);

    // Combines a millisecond and a nanosecond part into a raw value, clamping out-of-range results.
    public static final long plusParts(long ms, long ns) {
        final long NANOSECONDS_PER_MILLISECOND = 1000000;
        long msNS = ns / NANOSECONDS_PER_MILLISECOND;
        long ms2 = ms + msNS;
        // A bound of about 2^62 nanoseconds keeps the value from overflowing a long once it is
        // shifted.
        if (-4611686018426L <= ms2 && ms2 < 4611686018427L) {
            int mode = DurationSettings.mode;
            long nsCorrected = ns - msNS * NANOSECONDS_PER_MILLISECOND;
            // The shift binds after the addition: ms 1 and ns 2,500,000 give msNS 2, ms2 3, then
            // (3,500,000) << 1 = 7,000,000.
            return ms2 * NANOSECONDS_PER_MILLISECOND + nsCorrected << 1;
        }
        return DisplayUtils.fromMillis(Utils.clampLong(ms2, -4611686018427387903L, 4611686018427387903L));
    }

    public static final boolean isInfinite(long _v) {
        return _v == INFINITE || _v == NEG_INFINITE;
    }
}
