package app.core;

/** Turns names into resource keys and looks their texts up. */
public final class NameFormatter {
    private NameFormatter() {
    }

    /** The name with its first letter in lower case. */
    public static String decapitalize(String name) {
        if (name == null || name.isEmpty() || Character.isLowerCase(name.charAt(0))) {
            return name;
        }
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    /** The text for key in the app's astronomy resource bundle, or the fallback when there is none. */
    public static String getStringOrDefault(String key, String fallback) {
        return AstroUtils.getStringOrDefault(key, fallback);
    }
}
