package app.core;

/**
 * What is done to each registered listener when the listeners are notified.
 */
public interface PrefixedKey {

    default void apply(Object listener) {
        applyTo(listener);
    }

    default void applyTo(Object listener) {
    }
}
