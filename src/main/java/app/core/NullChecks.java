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

    public static Object check(Object value) {
        return checkNotNull(value);
    }
}
