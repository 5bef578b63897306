/*
 * Holds a list of cues together with a start time and an end time, all fixed at construction.
 */
package app.core;

import java.util.List;

/**
 * The cues shown from start to end.
 */
public final class TimedCues {
    public final List cues;
    public final long startTimeUs;
    public final long endTimeUs;

    public TimedCues(List cues, long startTimeUs, long endTimeUs) {
        this.cues = cues;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }
}
