/*
 * A Runnable that performs one of three jobs chosen by kind, and payload, target, id and callback
 * mean something different for each job. Kind 0 computes an orbit path, caches it and counts down
 * a latch. Kind 1 loads a map from a URI and posts either the import result or the failure to the
 * main handler. Any other kind executes the owner's task on its queue. It then either dispatches
 * the box or queues a progress update, depending on connectivity, and schedules a retry on
 * DispatchException.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import at.mivania.android.util.map.gui.mapsforge.settings.MapsForgeMapsActivity;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

public final class DispatchTask implements Runnable {
    public final int id;
    public final Object payload;
    public final Object target;
    public final Object callback;
    public final int kind;

    public DispatchTask(Uri uri, MapsForgeLoader mapsForgeLoader, MapsForgeMapsActivity mapsForgeMapsActivity, int jobId) {
        // This constructor always uses kind 1, passing jobId as the id and the activity as the
        // callback.
        this(uri, mapsForgeLoader, jobId, mapsForgeMapsActivity, 1);
    }

    public DispatchTask(Object payload, Object target, int id, Object callback, int kind) {
        this.payload = payload;
        this.target = target;
        this.id = id;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
        case 0:
            OrbitPathBuilder orbitBuilder = (OrbitPathBuilder) payload;
            OrbitTarget orbitTarget = (OrbitTarget) target;
            int jobId = id;
            CountDownLatch latch = (CountDownLatch) callback;
            try {
                OrbitPath result = orbitBuilder.computeTrajectory(orbitTarget, orbitBuilder.epoch, orbitBuilder.observer, jobId);
                orbitBuilder.orbitCache.put(orbitTarget, result);
            } catch (Throwable ignored) {
            }
            // The latch is counted down even when the computation throws, because the catch above
            // swallows every Throwable.
            latch.countDown();
            break;
        case 1:
            Uri fileUri = (Uri) payload;
            MapsForgeLoader mapLoader = (MapsForgeLoader) target;
            MapsForgeMapsActivity mapsActivity = (MapsForgeMapsActivity) callback;
            int importId = id;
            try {
                MapImportNotification importResult = MediaUtil.loadFromUri(fileUri, mapLoader);
                MapImportTask mapImportTask = new MapImportTask(importId, 5, mapsActivity, importResult);
                // Both the success path and the failure path deliver their result through the main
                // handler rather than on this thread.
                MapEvent.getMainHandler().post(mapImportTask);
            } catch (Exception e) {
                TaskRunnable3 failureTask = new TaskRunnable3(24, mapsActivity, e);
                MapEvent.getMainHandler().post(failureTask);
            }
            break;
        default:
            TaskOwner owner = (TaskOwner) payload;
            PayloadBox box = (PayloadBox) target;
            int retryCount = id;
            Runnable callback = (Runnable) this.callback;
            DispatchQueue queue = (DispatchQueue) owner.queue;
            try {
                Dispatchable task = (Dispatchable) owner.task;
                Objects.requireNonNull(task);
                TaskDispatcher dispatcher = new TaskDispatcher(19, task);
                ((EventQueue) queue).execute(dispatcher);
                // The service name "connectivity" is the platform connectivity service. A null
                // active network counts as disconnected.
                NetworkInfo ni = ((ConnectivityManager) ((Context) owner.context).getSystemService("connectivity")).getActiveNetworkInfo();
                boolean connected = (ni != null) && ni.isConnected();
                if (connected) {
                    owner.dispatch(box, retryCount);
                } else {
                    TaskProgressUpdater updater = new TaskProgressUpdater(retryCount, 1, owner, box);
                    ((EventQueue) queue).execute(updater);
                }
            } catch (DispatchException e) {
                ServiceBundle runner = (ServiceBundle) owner.runner;
                // The retry is scheduled with the count increased by one. For example, a failed
                // attempt with id 2 schedules attempt 3.
                runner.scheduleRetry(box, retryCount + 1, false);
            } finally {
                // The callback runs in finally on every path, including when an exception other
                // than DispatchException propagates.
                callback.run();
            }
            break;
        }
    }
}
