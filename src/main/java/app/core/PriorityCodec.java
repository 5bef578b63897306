/*
 * Converts event priorities to and from the stored integers in both directions.
 */
package app.core;

/**
 * The number an event priority is stored as: DEFAULT 0, VERY_LOW 1, HIGHEST 2.
 */
public final class PriorityCodec {
    public static Priority fromValue(int value) {
        switch (value) {
            case 0:
                return Priority.DEFAULT;
            case 1:
                return Priority.VERY_LOW;
            case 2:
                return Priority.HIGHEST;
            default:
                // Any stored number other than 0, 1 or 2 throws instead of falling back to a
                // default.
                throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
    }

    public static int toValue(Priority priority) {
        switch (priority) {
            case VERY_LOW:
                return 1;
            case HIGHEST:
                return 2;
            // BLOCK_LEVEL also lands here, so it is stored as 0 and read back as DEFAULT.
            default:
                return 0;
        }
    }
}
