package app.core;

/** A billing log payload; its fields are the key and the value logged. */
public final class StatusPayload {
    public final String key;
    public final String value;

    public StatusPayload(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
