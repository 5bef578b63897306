package app.core;

/** Gives the map scale denominators a zoom control steps through, largest first. */
public interface ZoomProvider {
    int[] getZoomScales();
}
