package app.core;

/** Where logged events are sent. */
public enum Destinations {
    DEFAULT
}
