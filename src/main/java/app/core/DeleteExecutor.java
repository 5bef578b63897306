/*
 * Declares a delete operation that is carried out on demand and returns an untyped result.
 */
package app.core;

public interface DeleteExecutor {
    Object executeDelete();
}
