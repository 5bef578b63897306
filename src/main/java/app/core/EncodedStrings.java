package app.core;

/** The app's hidden strings stay hidden: decode hands its argument back unchanged. */
public final class EncodedStrings {
    private EncodedStrings() {
    }

    public static String decode(String encoded) {
        return encoded;
    }
}
