/*
 * Takes results through post; deliver packs session, name and value into one array.
 */
package app.core;

/** Where results are delivered. */
public interface ResultTarget {
    void post(Object result);

    default void deliver(SessionId session, String name, String value) {
        post(new Object[]{session, name, value});
    }
}
