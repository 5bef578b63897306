package app.core;

/**
 * Receives the tracks an extractor finds.
 */
public interface TrackBuilder {
    SampleSink track(int id, int type);
}
