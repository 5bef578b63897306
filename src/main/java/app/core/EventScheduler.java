/*
 * Holds the backend registry and a sync guard for handing events on, and logs under the shared
 * "TransportRuntime" logger.
 */
package app.core;

import java.util.logging.Logger;

/**
 * Hands events to the store and the backends.
 */
public final class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger("TransportRuntime");

    public final BackendRegistry backendRegistry;
    public final SyncGuard guard;

    public EventScheduler(BackendRegistry backendRegistry, SyncGuard guard) {
        this.backendRegistry = backendRegistry;
        this.guard = guard;
    }
}
