/*
 * A lazily created, process-wide single instance: initialize must run before getInstance, and
 * newFactory builds the bundle a destination's events go through.
 */
package app.core;

import android.content.Context;

import java.util.Collections;

/**
 * Stand-in for the event transport of the ad metrics: it takes "proto" events for any
 * destination and sends nothing.
 */
public final class TransportService {
    /**
     * volatile so the double-checked lock in initialize publishes a fully built instance to other
     * threads.
     */
    public static volatile TransportService instance;

    public final Context context;

    public TransportService(Context context) {
        this.context = context;
    }

    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (TransportService.class) {
                if (instance == null) {
                    // Keeps the application context rather than the caller's; any later initialize
                    // call leaves this first instance in place.
                    instance = new TransportService(context.getApplicationContext());
                }
            }
        }
    }

    public static TransportService getInstance() {
        TransportService service = instance;
        if (service == null) {
            // Calling before initialize fails at once instead of returning null.
            throw new IllegalStateException("Not initialized!");
        }
        return service;
    }

    public TransportBundle newFactory(Object destination) {
        // The destination's string form becomes the backend name, so null gives "null"; the
        // encoding set holds only "proto", with DEFAULT priority.
        return new TransportBundle(Collections.singleton(new EncodingSpec("proto")), new TransportContextInfo(String.valueOf(destination), Priority.DEFAULT), this);
    }
}
