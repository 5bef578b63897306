package app.core;

import java.util.Arrays;

/**
 * A {@link PlaybackSource} for chunked formats.
 */
public final class ChunkIndex implements PlaybackSource {

    /**
     * The number of chunks in the index.
     */
    public final int length;
    /**
     * The size of each chunk in bytes. This array has length {@link #length}.
     */
    public final int[] sizes;
    /**
     * The byte offset of each chunk in the media file. Element {@code i} is the offset from the
     * beginning of the file to the beginning of the {@code i}th chunk. This array has length {@link
     * #length}.
     */
    public final long[] offsets;
    /**
     * The total duration of the indexed chunks.
     */
    public final long totalDurationUs;
    /**
     * The time of each chunk. Element {@code i} is the time of the start of the {@code i}th chunk.
     * This array has length {@link #length}.
     */
    public final long[] timesUs;
    /**
     * The duration of each chunk. Element {@code i} is the duration of the {@code i}th chunk. This
     * array has length {@link #length}.
     */
    public final long[] durationsUs;

    public ChunkIndex(int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
        this.sizes = sizes;
        this.offsets = offsets;
        this.durationsUs = durationsUs;
        this.timesUs = timesUs;
        this.length = sizes.length;
        if (length > 0) {
            int lastIndex = length - 1;
            totalDurationUs = timesUs[lastIndex] + durationsUs[lastIndex];
        } else {
            totalDurationUs = 0;
        }
    }

    @Override
    public SeekPoints seekTo(long timeUs) {
        int chunkIndex = Constants2.binarySearchFloor(timesUs, timeUs, true);
        long chunkTimeUs = timesUs[chunkIndex];
        SeekPoint seekPoint = new SeekPoint(chunkTimeUs, offsets[chunkIndex]);
        if (chunkTimeUs >= timeUs || chunkIndex == length - 1) {
            return new SeekPoints(seekPoint, seekPoint);
        } else {
            SeekPoint secondSeekPoint =
                new SeekPoint(timesUs[chunkIndex + 1], offsets[chunkIndex + 1]);
            return new SeekPoints(seekPoint, secondSeekPoint);
        }
    }

    @Override
    public boolean isEnded() {
        return true;
    }

    @Override
    public String toString() {
        return "ChunkIndex(length="
            + length
            + ", sizes="
            + Arrays.toString(sizes)
            + ", offsets="
            + Arrays.toString(offsets)
            + ", timeUs="
            + Arrays.toString(timesUs)
            + ", durationsUs="
            + Arrays.toString(durationsUs)
            + ")";
    }

    @Override
    public long getPosition() {
        return totalDurationUs;
    }
}
