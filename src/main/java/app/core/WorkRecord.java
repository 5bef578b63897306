package app.core;

import java.util.List;

/**
 * A stored work item with its tags and progress, as the work info is made from it.
 */
public final class WorkRecord {
    public String id;
    public WorkState state;
    public List tags;
    public List<Progress> progress;
    public Progress output;
    public int runAttemptCount;
    public int generation;
    public WorkConstraints constraints;
    public long initialDelay;
    public long intervalDuration;
    public long flexDuration;
    public int backoffPolicy;
    public long backoffDelay;
    public long lastEnqueueTime;
    public int periodCount;
    public long nextScheduleTimeOverride;
    public int stopReason;
}
