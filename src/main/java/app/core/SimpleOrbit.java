package app.core;

/**
 * An orbit drawn through its samples, closed after one period; parent is the orbit of the body it
 * goes round, when that is drawn too.
 */
public final class SimpleOrbit extends OrbitPath {
    public OrbitPath parent = null;
}
