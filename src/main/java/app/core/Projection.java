package app.core;

/** Maps a point of a picture to the point it shows, as the blur of a globe's disc needs. */
public interface Projection {
    void transform(Vector2 point, Vector2 out);
}
