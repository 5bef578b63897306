/*
 * Times one traced operation and reports it once to its sink. Call start, optionally setError,
 * then finish; after finish, each of the three throws IllegalStateException. finish reports
 * traceId minus one, the elapsed uptime in milliseconds and any recorded error. The atomic flag
 * lets only the first of two racing finish calls report.
 */
package app.core;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TraceSession {
    public long endTime = -1;
    public final AtomicBoolean finished = new AtomicBoolean(false);
    public final TraceSink sink;
    public long startTime = -1;
    public Throwable error = null;
    public final int traceId;

    public TraceSession(int traceId, TraceSink sink) {
        this.traceId = traceId;
        this.sink = sink;
    }

    public final void finish() {
        // If start was never called, startTime is still -1, so the reported duration is endTime +
        // 1.
        if (!this.finished.getAndSet(true)) {
            this.endTime = SystemClock.uptimeMillis();
            long duration = -1;
            if (this.finished.get()) {
                duration = this.endTime - this.startTime;
            }
            ((TraceRecorder) this.sink).record(this.traceId - 1, duration, this.error, null);
            return;
        }
        throw new IllegalStateException("Finished trace.");
    }

    public final void setError(Throwable th) {
        if (!this.finished.get()) {
            this.error = th;
            return;
        }
        throw new IllegalStateException("Finished trace.");
    }

    public final void start() {
        if (!this.finished.get()) {
            this.startTime = SystemClock.uptimeMillis();
            return;
        }
        throw new IllegalStateException("Finished trace.");
    }
}
