package app.core;

import java.util.Optional;

/**
 * Wraps a value that may be null in an Optional and takes it out again.
 */
public final class OptionalUtil {
    private OptionalUtil() {
    }

    public static <T> Optional<T> wrap(T value) {
        return Optional.ofNullable(value);
    }

    /** The value; an empty Optional throws NoSuchElementException. */
    public static <T> T unwrap(Optional<T> optional) {
        return optional.get();
    }
}
