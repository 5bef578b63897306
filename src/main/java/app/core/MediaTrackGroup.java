package app.core;

public class MediaTrackGroup {
}
