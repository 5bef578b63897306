package app.core;

/** Ends a StringBuilder with a few more parts and returns its text. */
public final class BuilderUtil {
    private BuilderUtil() {
    }

    public static String appendTwo(StringBuilder builder, Object first, Object second) {
        return builder.append(first).append(second).toString();
    }

    public static String appendThree(StringBuilder builder, Object first, Object second, Object third) {
        return builder.append(first).append(second).append(third).toString();
    }
}
