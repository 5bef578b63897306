package app.core;

public class ParcelableMarker {
}
