package app.core;

/** Starts work for a suspended caller and returns at once. */
public interface AsyncRunner {
    Object runAsync(xk continuation);
}
