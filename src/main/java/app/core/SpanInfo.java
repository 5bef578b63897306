package app.core;

/** What an emoji span shows: its code and flags. */
public final class SpanInfo {
    public final int code;
    public final int flags;

    public SpanInfo(int code, int flags) {
        this.code = code;
        this.flags = flags;
    }
}
