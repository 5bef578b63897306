package app.core;

/** Null checks. */
public final class NullChecks {
    private NullChecks() {
    }

    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static Object requireNonNullReturn(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }

    /** The exception of a failed result, or null when the result is a value. */
    public static Throwable getException(Object result) {
        return result instanceof Failure ? ((Failure) result).cause : null;
    }

    public static Object check(Object value) {
        return checkNotNull(value);
    }
}
