/*
 * Supplies planet, moon, grid and position data for a body context. The default getPlanet,
 * getMoonCount and getMoon simply delegate to getCache, size and getEntry, so implementers supply
 * only those three.
 */
package app.core;

public interface RouteSource {
    boolean isReady();

    double[][] computeGrid(BodyContext bodyContext, int rows, int lines);

    double[][] computeMatrix(BodyContext bodyContext);

    Planet getCache();

    int indexOf(Body2 body2);

    int size();

    Body2 getEntry(int i);

    SkyPosition getSummary(BodyContext bodyContext);

    OrbitModel getStatus(BodyContext bodyContext);

    OrbitalState getRange(int i, BodyContext bodyContext);

    default Planet getPlanet() {
        return getCache();
    }

    default int getMoonCount() {
        return size();
    }

    default Body2 getMoon(int i) {
        return getEntry(i);
    }
}
