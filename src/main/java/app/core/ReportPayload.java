package app.core;

/** A billing log payload; its fields are the key and the value logged. */
public final class ReportPayload {
    public final String key;
    public final String value;

    public ReportPayload(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
