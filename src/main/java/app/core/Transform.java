package app.core;

/**
 * Maps one value to another.
 */
public interface Transform {
    Object apply(Object obj);
}
