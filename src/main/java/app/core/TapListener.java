package app.core;

/** Told of a tap on the map; true when the tap was used. */
public interface TapListener {
    boolean onTap(MapTap tap);
}
