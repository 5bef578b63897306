/*
 * Declares one operation, reset, for objects that can be restored.
 */
package app.core;

public interface Resettable {
    void reset();
}
