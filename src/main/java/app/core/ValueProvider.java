package app.core;

/** Provides a value made on demand. */
public interface ValueProvider {
    Object provide();
}
