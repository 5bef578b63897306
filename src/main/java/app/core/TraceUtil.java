package app.core;

/** Section names for the system trace. */
public final class TraceUtil {
    public static final int MAX_SECTION_NAME_LENGTH = 127;

    private TraceUtil() {
    }

    /** The name cut to the 127 characters a trace section may have. */
    public static String truncateSectionName(String name) {
        return name.length() <= MAX_SECTION_NAME_LENGTH ? name : name.substring(0, MAX_SECTION_NAME_LENGTH);
    }
}
