package app.core;

public final class WorkLog {
    /** Log tags of the background work start with "WM-" and are cut to 23 characters. */
    public static String makeTag(String name) {
        String tag = "WM-" + name;
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }
}
