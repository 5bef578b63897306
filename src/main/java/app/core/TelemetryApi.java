package app.core;

/** A telemetry API, by name. */
public final class TelemetryApi {
    public final String name;

    public TelemetryApi(String name) {
        this.name = name;
    }
}
