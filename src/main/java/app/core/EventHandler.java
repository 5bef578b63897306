/*
 * A callback that takes a single object of any type.
 */
package app.core;

public interface EventHandler {
    void accept(Object obj);
}
