package app.core;

/** Marks an object that stands for something resolved later: a callable, a layout dimension. */
public interface Resolvable {
}
