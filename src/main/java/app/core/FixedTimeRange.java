/*
 * Time range whose converter methods return fixed values: -1 as the data end position, -2147483647
 * as the average bitrate, and 0 for any record number.
 */
package app.core;

public final class FixedTimeRange extends BaseRange implements TimeConverter {
    public FixedTimeRange(long start, long end) {
        super(start, end);
    }

    @Override
    public final long getDataEndPosition() {
        return -1L;
    }

    @Override
    public final int getAverageBitrate() {
        return -2147483647;
    }

    @Override
    public final long convert(long recordNumber) {
        return 0L;
    }
}
