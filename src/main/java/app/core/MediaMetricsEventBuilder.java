/*
 * Passes the MediaMetricsEvent default instance on to the shared message builder.
 */
package app.core;

public final class MediaMetricsEventBuilder extends MessageBuilder {
    public MediaMetricsEventBuilder(MediaMetricsEvent defaultInstance) {
        super(defaultInstance);
    }
}
