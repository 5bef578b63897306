package app.core;

/**
 * A value that an animation changes.
 */
public interface AnimatedTarget {
}
