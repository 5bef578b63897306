package app.core;

/**
 * A backend events are sent to.
 */
public interface TransportBackend {
    TransportEvent decorate(TransportEvent event);
}
