/*
 * An immutable snapshot of one piece of work, made once from stored records and not updated
 * afterwards.
 */
package app.core;

import java.util.Set;
import java.util.UUID;

/**
 * What is known of one piece of work: its state, tags, output and progress, and when it runs next.
 */
public final class WorkStatus {
    public final UUID id;
    public final WorkState state;
    public final Set tags;
    public final Progress output;
    public final Progress progress;
    public final int runAttemptCount;
    public final int generation;
    public final WorkConstraints constraints;
    public final long initialDelay;
    public final PeriodicityInfo periodicity;
    public final long nextScheduleTime;
    public final int stopReason;

    /**
     * The constructor stores every argument as given, with no checks. The tags set and the
     * progress objects are kept by reference.
     */
    public WorkStatus(UUID id, WorkState state, Set tags, Progress output, Progress progress, int runAttemptCount,
            int generation, WorkConstraints constraints, long initialDelay, PeriodicityInfo periodicity,
            long nextScheduleTime, int stopReason) {
        this.id = id;
        this.state = state;
        this.tags = tags;
        this.output = output;
        this.progress = progress;
        this.runAttemptCount = runAttemptCount;
        this.generation = generation;
        this.constraints = constraints;
        this.initialDelay = initialDelay;
        this.periodicity = periodicity;
        this.nextScheduleTime = nextScheduleTime;
        this.stopReason = stopReason;
    }
}
