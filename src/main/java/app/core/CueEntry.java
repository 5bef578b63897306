/*
 * Holds one parsed cue with its start and end times, which CueParser gives in microseconds.
 */
package app.core;

public final class CueEntry {
    public final SubtitleCue cue;
    public final long startTime;
    public final long endTime;

    public CueEntry(SubtitleCue cue, long startTime, long endTime) {
        this.cue = cue;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
