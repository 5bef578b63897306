package app.core;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Queues of start times (System.currentTimeMillis) for the steps of an HtmlDialogLoader. A step
 * that finds its start time is recorded with its duration under the timed event, else under the
 * untimed one.
 */
public final class LoadMetrics {
    public final AtomicReference loadTimes = new AtomicReference(new ConcurrentLinkedQueue());
    public final AtomicReference loadErrors = new AtomicReference(new ConcurrentLinkedQueue());
    public final AtomicReference reportedErrors = new AtomicReference(new ConcurrentLinkedQueue());
    public final TraceRecorder recorder;

    public LoadMetrics(TraceRecorder recorder) {
        this.recorder = recorder;
    }

    public LoadMetrics() {
        this(new DefaultTracer());
    }

    public final void record(Queue startTimes, int timedEvent, int untimedEvent, String message) {
        final Object start = startTimes.poll();
        if (start instanceof Long) {
            this.recorder.record(timedEvent, System.currentTimeMillis() - (Long) start, null, message);
        } else {
            this.recorder.record(untimedEvent, -1L, null, message);
        }
    }
}
