package app.core;

/**
 * The backend that sends events as they are.
 */
public final class DefaultBackend implements TransportBackend {
    @Override
    public TransportEvent decorate(TransportEvent event) {
        return event;
    }
}
