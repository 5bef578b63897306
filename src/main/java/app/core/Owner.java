package app.core;

/** Owns a remote service connection. */
public interface Owner {
}
