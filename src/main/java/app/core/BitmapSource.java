package app.core;

/** An image the map renderer draws. */
public interface BitmapSource {
}
