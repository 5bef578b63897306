package app.core;

/** The moons of one planet as a route source: which moons there are and where they stand. */
public interface MoonModel extends RouteSource {
}
