/*
 * Seek index over two parallel arrays, times in microseconds and byte offsets, read by the same
 * index, so they must have equal length. seekTo maps a time to one or two seek points and convert
 * maps a byte position back to a time, both through Constants3.floorIndex.
 */
package app.core;

public final class SeekTable implements TimeConverter {

    public final long[] timesUs;
    public final long[] offsetsBytes;
    public final long durationUs;
    public final long dataSize;
    public final int bitrate;

    public SeekTable(long[] timesUs, long[] offsetsBytes, long durationUs, long dataSize, int bitrate) {
        this.timesUs = timesUs;
        this.offsetsBytes = offsetsBytes;
        this.durationUs = durationUs;
        this.dataSize = dataSize;
        this.bitrate = bitrate;
    }

    /** Kind 9: the seek points of a FLAC stream, by sample number; duration and size unknown. */
    public SeekTable(int kind, long[] sampleNumbers, long[] offsets) {
        // The kind argument is not read; the sample numbers fill timesUs, so seekTo and convert
        // work in sample numbers for this table.
        this(sampleNumbers, offsets, -9223372036854775807L, -1L, -2147483647);
    }

    @Override
    public boolean isEnded() {
        return true;
    }

    @Override
    public long getDataEndPosition() {
        return dataSize;
    }

    @Override
    public int getAverageBitrate() {
        return bitrate;
    }

    @Override
    public SeekPoints seekTo(long timeUs) {
        // With timesUs {0, 1000, 2000} and floor index 1 for 1500, the result brackets 1500 with
        // the points at 1000 and 2000; an exact hit or the last entry returns the same point
        // twice.
        int index = Constants3.floorIndex(timesUs, timeUs, true);
        SeekPoint seekPoint = new SeekPoint(timesUs[index], offsetsBytes[index]);
        if (timesUs[index] < timeUs && index != timesUs.length - 1) {
            SeekPoint nextSeekPoint = new SeekPoint(timesUs[index + 1], offsetsBytes[index + 1]);
            return new SeekPoints(seekPoint, nextSeekPoint);
        } else {
            return new SeekPoints(seekPoint, seekPoint);
        }
    }

    @Override
    public long getPosition() {
        return durationUs;
    }

    @Override
    public long convert(long positionUs) {
        // Looks the entry up by byte offset and returns that entry's stored time, not a value
        // interpolated between two entries.
        int index = Constants3.floorIndex(offsetsBytes, positionUs, true);
        return timesUs[index];
    }

}
