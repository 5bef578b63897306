package app.core;

/** Told of each new value: a screen's result or a state change. */
public interface ValueObserver {
    void onEvent(Object value);
}
