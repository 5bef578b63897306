package app.core;

/**
 * Turns the 33-bit 90 kHz timestamps of an MPEG transport stream into microseconds, following
 * them across the wrap of the counter (about every 26.5 hours), and shifts sample times so that
 * the first one lands on firstSampleTimestampUs.
 */
public final class TimestampAdjuster {

    public static final long UNSET = -9223372036854775807L;
    /** 2^33, the period of the 90 kHz counter. */
    public static final long WRAP = 0x200000000L;

    public long firstSampleTimestampUs;
    public long timestampOffsetUs = UNSET;
    public long lastUnadjustedTimestampUs = UNSET;

    public TimestampAdjuster(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
    }

    public static long ptsToUs(long pts) {
        return pts * 1000000L / 90000L;
    }

    public static long usToPts(long us) {
        return us * 90000L / 1000000L;
    }

    /**
     * Microseconds of a 90 kHz timestamp, the wrap taken that brings it nearest the last one
     * (the raw value is used for the first).
     */
    public final long adjustTimestamp(long pts90k) {
        if (pts90k == UNSET) {
            return UNSET;
        }
        if (lastUnadjustedTimestampUs != UNSET) {
            long lastPts = usToPts(lastUnadjustedTimestampUs);
            long closestWrap = (lastPts + WRAP / 2) / WRAP;
            long below = pts90k + WRAP * (closestWrap - 1);
            long above = pts90k + WRAP * closestWrap;
            pts90k = Math.abs(below - lastPts) < Math.abs(above - lastPts) ? below : above;
        }
        return adjustSampleTimestamp(ptsToUs(pts90k));
    }

    /** The sample time shifted by the offset fixed at the first sample. */
    public final long adjustSampleTimestamp(long timeUs) {
        if (timeUs == UNSET) {
            return UNSET;
        }
        if (timestampOffsetUs == UNSET) {
            timestampOffsetUs = firstSampleTimestampUs == UNSET ? 0L : firstSampleTimestampUs - timeUs;
        }
        lastUnadjustedTimestampUs = timeUs;
        return timeUs + timestampOffsetUs;
    }

    public final void reset(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
        this.timestampOffsetUs = UNSET;
        this.lastUnadjustedTimestampUs = UNSET;
    }
}
