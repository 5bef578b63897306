package app.core;

/** Finds the binding of a type. */
public interface Resolver2 {
    Class getType();
}
