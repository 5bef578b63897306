package app.core;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

/**
 * Asks Google Play services for the app set ID. The app set service is not part of this build, so
 * a request fails: with "not available" when Play services are missing, else "not supported".
 */
public final class IdClient {
    public final Context context;
    public final GoogleApiAvailabilityLight checker;

    public IdClient(Context context, GoogleApiAvailabilityLight checker) {
        this.context = context;
        this.checker = checker;
    }

    private Exception failure() {
        int status;
        try {
            status = this.checker.isGooglePlayServicesAvailable(this.context);
        } catch (RuntimeException e) {
            status = 1;
        }
        return new IllegalStateException(status == 0 ? "App set ID API is not supported" : "Google Play services are not available: " + status);
    }

    public PendingTask getIdInfo() {
        PendingTask task = new PendingTask();
        task.setException(failure());
        return task;
    }

    public Payload getAppSetIdInfo() {
        Payload payload = new Payload();
        payload.setException(failure());
        return payload;
    }
}
