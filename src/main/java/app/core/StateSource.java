package app.core;

/** A condition that is on or off; get() returns a Boolean. */
public interface StateSource {
    Object get();
}
