/*
 * A callback that is handed one event's data.
 */
package app.core;

public interface EventReceiver {
    void receive(EventData data);
}
