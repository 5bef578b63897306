package app.core;

/** Told when something has loaded. */
public interface LoadListener {
}
