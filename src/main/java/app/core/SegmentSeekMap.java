/*
 * Finds seek points across several tracks, each track holding sample times and byte offsets.
 * seekTo takes a time from the track at periodIndex, or uses the requested time when periodIndex
 * is -1. It then lets every other track lower the byte offset to the smallest offset it has for
 * that time. A second point after the request is returned only when the chosen time lies before
 * the request and a later sample exists.
 */
package app.core;

public final class SegmentSeekMap implements PlaybackSource {
    public final long durationUs;
    public final MediaTrack[] periods;
    public final int periodIndex;

    public SegmentSeekMap(long j, MediaTrack[] periods, int i) {
        this.durationUs = j;
        this.periods = periods;
        this.periodIndex = i;
    }

    @Override
    public boolean isEnded() {
        return true;
    }

    @Override
    public SeekPair seekTo(long j) {
        MediaTrack[] periods = this.periods;
        if (periods.length == 0) {
            return new SeekPair(SeekPosition.START, SeekPosition.START);
        }
        int periodIndex = this.periodIndex;
        long firstTimeUs;
        long firstOffset;
        long secondTimeUs;
        long secondOffset;

        // Example: times {0, 1000, 2000}, offsets {0, 500, 900}, and j = 1500. If the index at or
        // before 1500 is 1 and the index at or after is 2, the result is (1000, 500) and (2000,
        // 900). When j comes before every sample, the fallback index gives a time above j, so
        // there is no second point.
        if (periodIndex != -1) {
            MediaSample sample = periods[periodIndex].sample;
            int offsetIndex = sample.indexAtOrBefore(j);
            if (offsetIndex == -1) {
                offsetIndex = sample.indexAtOrAfter(j);
            }
            if (offsetIndex == -1) {
                return new SeekPair(SeekPosition.START, SeekPosition.START);
            }
            firstTimeUs = sample.timesUs[offsetIndex];
            firstOffset = sample.offsets[offsetIndex];
            if (firstTimeUs < j && offsetIndex < sample.count - 1) {
                int rangeHigh = sample.indexAtOrAfter(j);
                if (rangeHigh != -1 && rangeHigh != offsetIndex) {
                    secondTimeUs = sample.timesUs[rangeHigh];
                    secondOffset = sample.offsets[rangeHigh];
                } else {
                    // -9223372036854775807L marks that there is no second point; both the loop
                    // below and the final return test for it.
                    secondTimeUs = -9223372036854775807L;
                    secondOffset = -1L;
                }
            } else {
                secondTimeUs = -9223372036854775807L;
                secondOffset = -1L;
            }
        } else {
            // Starting at Long.MAX_VALUE lets the first Math.min take the other track's offset. If
            // no other track yields an index, the offset stays Long.MAX_VALUE. The second point is
            // never set on this path.
            firstOffset = Long.MAX_VALUE;
            firstTimeUs = j;
            secondTimeUs = -9223372036854775807L;
            secondOffset = -1L;
        }

        // the other periods may only lower the byte offsets
        for (int i = 0; i < periods.length; i++) {
            if (i != periodIndex) {
                MediaSample otherSample = periods[i].sample;
                long[] otherOffsets = otherSample.offsets;

                int firstIndex = otherSample.indexAtOrBefore(firstTimeUs);
                if (firstIndex == -1) {
                    firstIndex = otherSample.indexAtOrAfter(firstTimeUs);
                }
                if (firstIndex != -1) {
                    firstOffset = Math.min(otherOffsets[firstIndex], firstOffset);
                }

                if (secondTimeUs != -9223372036854775807L) {
                    int secondIndex = otherSample.indexAtOrBefore(secondTimeUs);
                    if (secondIndex == -1) {
                        secondIndex = otherSample.indexAtOrAfter(secondTimeUs);
                    }
                    if (secondIndex != -1) {
                        secondOffset = Math.min(otherOffsets[secondIndex], secondOffset);
                    }
                }
            }
        }

        SeekPosition firstPosition = new SeekPosition(firstTimeUs, firstOffset);
        // With no second point, both halves of the pair hold the same position.
        return secondTimeUs == -9223372036854775807L
                ? new SeekPair(firstPosition, firstPosition)
                : new SeekPair(firstPosition, new SeekPosition(secondTimeUs, secondOffset));
    }

    @Override
    public long getPosition() {
        return this.durationUs;
    }
}
