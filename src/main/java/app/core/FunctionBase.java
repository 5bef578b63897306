package app.core;

/** A function object. */
public interface FunctionBase {
}
