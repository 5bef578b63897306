package app.core;

/** Makes the event a container sends to its sink. */
public interface EventFactory {
    Object create();
}
