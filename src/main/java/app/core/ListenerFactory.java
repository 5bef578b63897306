package app.core;

/** Makes the listeners a client registers with its service. */
public interface ListenerFactory {
}
