package app.core;

/**
 * The data an event hands to its receivers.
 */
public interface EventData {
}
