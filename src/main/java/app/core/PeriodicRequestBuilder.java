package app.core;

import androidx.work.ListenableWorker;
import androidx.work.PeriodicWorkRequest;

import java.util.concurrent.TimeUnit;

/**
 * Builds a request that runs a worker every given count of minutes.
 */
public final class PeriodicRequestBuilder {
    public final PeriodicWorkRequest.Builder builder;
    public final Class workerClass;

    public PeriodicRequestBuilder(Class<? extends ListenableWorker> workerClass, long repeatMinutes) {
        this.workerClass = workerClass;
        this.builder = new PeriodicWorkRequest.Builder(workerClass, repeatMinutes, TimeUnit.MINUTES);
    }

    /** Tags the request with the worker's class name, so the work can be found by it. */
    public PeriodicRequestBuilder configure() {
        this.builder.addTag(this.workerClass.getName());
        return this;
    }

    public PeriodicRequest build() {
        return new PeriodicRequest(this.builder.build());
    }
}
