package app.core;

/** Helpers on enum values. */
public final class EnumUtils {
    private EnumUtils() {
    }

    /** The position of the value in its enum, 0 for null. */
    public static int ordinalOf(Enum value) {
        return value == null ? 0 : value.ordinal();
    }

    /** A value that already is a position. */
    public static int ordinalOf(int value) {
        return value;
    }
}
