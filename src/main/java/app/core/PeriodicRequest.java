package app.core;

import androidx.work.PeriodicWorkRequest;

/**
 * A request to run work again and again.
 */
public final class PeriodicRequest {
    public final PeriodicWorkRequest request;

    public PeriodicRequest(PeriodicWorkRequest request) {
        this.request = request;
    }
}
