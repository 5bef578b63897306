/*
 * Splits a row range in halves, again and again, until a piece spans fewer than MIN_ROWS rows,
 * then blurs that piece through BlurTask.blurRows. All pieces share the same source and result
 * arrays.
 */
package app.core;

import java.util.concurrent.RecursiveAction;

/** Blurs a range of rows, splitting it in halves for the fork-join pool while it is large. */
public final class BlurForkTask extends RecursiveAction {
    public static final int MIN_ROWS = 16;

    public final BlurTask task;
    public final int start;
    public final int end;
    public final int[] source;
    public final int[] result;

    public BlurForkTask(BlurTask task, int start, int end, int[] source, int[] result) {
        this.task = task;
        this.start = start;
        this.end = end;
        this.source = source;
        this.result = result;
    }

    @Override
    protected final void compute() {
        // The range 0 to 40 splits into 0 to 20 and 21 to 40, and each of these splits once more
        // before it is blurred.
        if (this.end - this.start < MIN_ROWS) {
            try {
                BlurTask.blurRows(this.task, this.start, this.end, this.source, this.result);
            } catch (InterruptedException e) {
                // Restores the interrupt flag, since compute cannot throw the checked exception.
                Thread.currentThread().interrupt();
            }
            return;
        }
        int middle = (this.start + this.end) >>> 1;
        invokeAll(new BlurForkTask(this.task, this.start, middle, this.source, this.result),
                new BlurForkTask(this.task, middle + 1, this.end, this.source, this.result));
    }
}
