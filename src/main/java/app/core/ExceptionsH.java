package app.core;

/** Null checks with the messages of generated code. */
public final class ExceptionsH {
    private ExceptionsH() {
    }

    public static void checkNotNullParameter(String name, Object value) {
        ArgChecks.checkNotNullParameter(name, value);
    }

    public static void checkNotNull(Object value) {
        ArgChecks.checkNotNull(value);
    }
}
