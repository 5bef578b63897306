package app.core;

/** A function object, called through its invoke methods. */
public interface FunctionType {
}
