package app.core;

/** Receives what a load produced, or null when it failed. */
public interface LoadCallback {
    void deliver(Object result);
}
