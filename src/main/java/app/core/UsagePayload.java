package app.core;

/** A billing log payload; its fields are the key and the value logged. */
public final class UsagePayload {
    public final String key;
    public final String value;

    public UsagePayload(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
