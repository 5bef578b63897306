package app.core;

/** Callbacks updated with a request's result before its listeners are told. */
public interface ResultCallbacks {
    void update(Object result, String message);
}
