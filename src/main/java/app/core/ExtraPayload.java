package app.core;

/** Extra data logged with a billing event. */
public final class ExtraPayload {
    public final String key;
    public final String value;

    public ExtraPayload(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
