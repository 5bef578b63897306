package app.core;

/** Provides a fixed instance. */
public interface InstanceSource extends Provider3 {
}
