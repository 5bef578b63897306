package app.core;

/** A value that can be told apart by its type. */
public interface Tagged2 {
}
