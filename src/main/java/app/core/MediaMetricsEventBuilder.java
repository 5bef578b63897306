package app.core;

public class MediaMetricsEventBuilder {
}
