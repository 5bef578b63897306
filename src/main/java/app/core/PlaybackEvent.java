package app.core;

public class PlaybackEvent {
}
