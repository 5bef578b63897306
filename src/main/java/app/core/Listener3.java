package app.core;

/** Told of the events of a media source. */
public interface Listener3 {
}
