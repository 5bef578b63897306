package app.core;

public interface TrackOutputSink {
}
