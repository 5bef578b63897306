package app.core;

/** A transform that can be copied, so a copy can run alongside the original. */
public interface Transformable {
    Transformable duplicate();
}
