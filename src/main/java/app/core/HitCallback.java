package app.core;

/** Told of a hit. */
public interface HitCallback {
    void onHit();
}
