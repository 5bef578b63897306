/*
 * Renders a square size-by-size ARGB bitmap that is filled only inside its inscribed circle. Each
 * pixel's offset from the centre goes through the kernel transform and is scaled by the weights
 * factor, then used to sample a source image resized to 2*size wide by size high. call() obtains
 * the source and renders rows either in parallel chunks through blurRows or serially through
 * blurSequential. Loop row y fills output row size-1-y, so the image is written bottom-up. An
 * interrupted thread gets null instead of a bitmap.
 */
package app.core;

import android.graphics.Bitmap;
import android.os.Build;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ForkJoinTask;

public final class BlurTask implements Callable<Bitmap> {
    public final int size;
    public final int radius;
    public final Projection kernel;
    public final BlurScale weights;
    public Bitmap scaledSource;
    public final Bitmap source;
    public final Callable sourceCallable;
    public boolean fallback = false;
    public Bitmap result;

    public BlurTask(Bitmap source, LayerLoader sourceCallback, double rotation, double angle, int size) {
        this.source = source;
        this.sourceCallable = sourceCallback;
        this.size = size;
        // Integer half of size; for size 101 the radius is 50.
        this.radius = size / 2;
        label52: {
            // Angles are in degrees and are converted to radians; an angle strictly between -0.5
            // and 0.5 is replaced by zero.
            if (!(angle < 0.5) || !(angle > -0.5D)) {
                AngularClamp angularClamp = new AngularClamp(this.radius, Math.toRadians(rotation), Math.toRadians(angle));
                kernel = angularClamp;
                break label52;
            }

            CircularClamp circularClamp = new AngularClamp(this.radius, Math.toRadians(rotation), 0.0D);
            kernel = circularClamp;
        }
        this.weights = new BlurScale((double)size / 3.141592653589793);
    }

    @Override
    public Bitmap call() throws Exception {
        int threads = Utils.getCpuCount();
        // Uses the bitmap passed in when there is one; otherwise the callable supplies it, and any
        // exception it throws leaves call().
        this.scaledSource = this.source != null ? this.source : (Bitmap) this.sourceCallable.call();
        // Resampling to a 2:1 frame fixes the row stride at size*2, which every index calculation
        // below depends on.
        this.scaledSource = Bitmap.createScaledBitmap(this.scaledSource, this.size * 2, this.size, true);
        this.result = Bitmap.createBitmap(this.size, this.size, Bitmap.Config.ARGB_8888);
        if (threads >= 2 && !this.fallback) {
            // Rows per chunk: size 512 on 8 CPUs gives max(16, 512/16) = 32, so chunks cover rows
            // 0-31, 32-63 and so on; small images never drop below 16 rows.
            int taskSize = Math.max(16, this.size / (threads * 2));
            System.currentTimeMillis();
            int[] source = new int[this.size * this.size * 2];
            this.scaledSource.getPixels(source, 0, this.size * 2, 0, 0, this.size * 2, this.size);
            // Once the pixels are copied into the int array, the scaled bitmap is no longer read,
            // so it is freed early.
            this.scaledSource.recycle();
            this.scaledSource = null;
            int[] result = new int[this.size * this.size];
            int end;
            int i;
            // Below API 24 or on fewer than 4 CPUs the chunks go to a TaskRunner; otherwise one
            // fork-join task covering all rows runs on the common pool.
            if (Build.VERSION.SDK_INT < 24 || Utils.getCpuCount() < 4) {
                TaskRunner tasks = new TaskRunner(0, false);

                // Each chunk starts one past the previous end, so the row ranges do not overlap
                // and workers write disjoint rows of the shared result array.
                for (i = 0; i < this.size; i = end + 1) {
                    end = i + taskSize - 1;
                    BlurRowTask task = new BlurRowTask(this, i, end, source, result);
                    ((ArrayList) tasks.tasks).add(task);
                }

                tasks.start();
                try {
                    tasks.await();
                } catch (InterruptedException ignored) {
                    ;
                }
            } else {
                ForkJoinPool pool = ForkJoinPool.commonPool();
                ForkJoinTask<Void> task = new BlurForkTask(this, 0, this.size - 1, source, result);
                pool.execute(task);
                task.join();
            }

            this.result.setPixels(result, 0, this.size, 0, 0, this.size, this.size);
        } else {
            try {
                // Any failure, including interruption, recycles the output and returns null.
                blurSequential(this.size - 1);
            } catch (Exception ignored) {
                this.result.recycle();
                this.result = null;
            }
        }

        // An interrupt that arrived during rendering discards the finished bitmap, so callers must
        // handle a null result.
        if (Thread.currentThread().isInterrupted() && this.result != null) {
            this.result.recycle();
            this.result = null;
        }

        return this.result;
    }

    public final void blurSequential(int end) throws InterruptedException {
        // In fallback mode pixels are read straight from the scaled bitmap with getPixel instead
        // of from a copied array.
        boolean colors = this.fallback;
        Vector2 sourceVec = new Vector2(2);
        Vector2 rotated = new Vector2(3);
        int[] source = null;
        if (!colors) {
            source = new int[this.size * this.size * 2];
            this.scaledSource.getPixels(source, 0, this.size * 2, 0, 0, this.size * 2, this.size);
            this.scaledSource.recycle();
            this.scaledSource = null;
        }

        // One row buffer, reused for every row; only the first maxX-minX+1 slots are written and
        // copied out.
        int[] array = new int[this.size];

        for (int y = 0; y <= end; ++y) {
            if (Thread.currentThread().isInterrupted()) {
                throw new InterruptedException();
            }

            // Row chord of the circle: for size 100 (radius 50) and _y 50, w is 50, so minX =
            // ceil(-0.5) = 0 and maxX = floor(99.5) = 99, a full row; for _y 0, w is 0, so minX is
            // 50 and maxX is 49, an empty row.
            int _y = this.size - 1 - y;
            double delta = 1.0D * (double) (_y - this.radius) / (double) this.radius;
            double w = Math.sqrt(1.0D - delta * delta) * (double) this.radius;
            int minX = (int) Math.ceil((double) this.radius - 0.5D - w);
            int maxX = (int) Math.floor((double) this.radius - 0.5D + w);

            for (int x = minX; x <= maxX; ++x) {
                try {
                    sourceVec.x = (double) (x - this.radius);
                    sourceVec.y = (double) (y - this.radius);
                    this.kernel.transform(sourceVec, rotated);
                    double factor = this.weights.factor;
                    double mappedX = sourceVec.x = (rotated.x - 0.0) * factor;
                    sourceVec.y = rotated.y * factor;
                    // Sample point: a mapped offset of (0,0) lands on column size and row radius,
                    // the centre of the 2:1 source.
                    int e1 = (int) Math.round(mappedX + (double) this.size);
                    int yy = (int) Math.round((double) this.radius - sourceVec.y);
                    array[x - minX] = colors ? this.scaledSource.getPixel(e1, yy) : source[yy * this.size * 2 + e1];
                } catch (Exception e) {
                    try {
                        // Because the buffer is reused, a failed sample must be zeroed, or it
                        // would keep the previous row's colour.
                        array[x - minX] = 0;
                    } catch (Exception ignored) {
                        ;
                    }
                }
            }

            int i = maxX - minX + 1;
            // Rows with an empty chord are skipped, since setPixels needs a width of at least 1.
            if (i > 0) {
                this.result.setPixels(array, 0, i, minX, _y, i, 1);
            }
        }
    }

    /**
     * Row worker over shared arrays for the parallel path. It does the same mapping as
     * blurSequential but writes straight into result at index _y*size+x. The scratch vectors are
     * created on each call, so concurrent workers do not share them.
     */
    public static void blurRows(BlurTask task, int start, int end, int[] source, int[] result) throws InterruptedException {
        int size = task.size;
        int radius = task.radius;
        Vector2 sourceVec = new Vector2(2);
        Vector2 rotated = new Vector2(3);

        for (int y = start; y <= end; ++y) {
            if (Thread.currentThread().isInterrupted()) {
                throw new InterruptedException();
            }

            int _y = size - 1 - y;
            double delta = 1.0D * (double)(_y - radius) / (double)radius;
            double w = Math.sqrt(1.0D - delta * delta) * (double)radius;
            int minX = (int)Math.ceil((double)radius - 0.5D - w);
            int maxX = (int)Math.floor((double)radius - 0.5D + w);

            for(int x = minX; x <= maxX; ++x) {
                try {
                    sourceVec.x = (double)(x - radius);
                    sourceVec.y = (double)(y - radius);
                    task.kernel.transform(sourceVec, rotated);
                    double factor = task.weights.factor;
                    double mappedX = sourceVec.x = (rotated.x - 0.0) * factor;
                    sourceVec.y = rotated.y * factor;
                    int e = (int)Math.round(mappedX + (double)size);
                    // A failed sample leaves that result slot unwritten, so it keeps the array's
                    // initial 0, which is fully transparent.
                    result[_y * size + x] = source[(int)Math.round((double)radius - sourceVec.y) * size * 2 + e];
                } catch (Exception ignored) {
                    ;
                }
            }
        }
    }
}
