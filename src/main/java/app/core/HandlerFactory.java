package app.core;

/** Makes the handler that runs a component's callbacks. */
public interface HandlerFactory {
    Object createHandler();
}
