package app.core;

/** Maps a point of a globe's disc, in pixels from its centre, to longitude and latitude in radians. */
public interface ClampBase extends Projection {
    void transform(Vector2 disc, Vector2 out);
}
