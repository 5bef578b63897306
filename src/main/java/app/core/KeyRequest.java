package app.core;

/** Asks for a primitive of one class made from a key. */
public interface KeyRequest {
    Class getPrimitiveClass();
}
