package app.core;

/** The client whose pending events are sent. */
public interface Dispatchable {
}
