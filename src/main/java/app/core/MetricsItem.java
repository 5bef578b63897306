package app.core;

/** One measured value of a media playback report: its name and value. */
public final class MetricsItem {
    public final String name;
    public final Object value;

    public MetricsItem(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
