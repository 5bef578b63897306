package app.core;

public class TrackSlot {
}
