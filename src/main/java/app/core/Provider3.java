package app.core;

/** Provides an instance when asked. */
public interface Provider3 {
    Object get();
}
