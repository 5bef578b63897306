package app.core;

/**
 * Gives the key an object is looked up by.
 */
public interface KeyFunction {
    Object apply(Object object);
}
