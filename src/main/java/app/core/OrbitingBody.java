package app.core;

/**
 * A body whose orbit is drawn round its planet.
 */
public interface OrbitingBody extends OrbitTarget {
}
