package app.core;

/** Supplies a value when asked. */
public interface Supplier extends Provider3 {
}
