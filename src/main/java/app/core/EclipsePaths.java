package app.core;

import java.util.ArrayList;

/**
 * Lines of a solar eclipse on the map, points given as {latitude, longitude} in degrees: the
 * central line with one event per point, the outline of the path of totality or annularity, and
 * for a single line (a limit of a magnitude) its points as source.
 */
public final class EclipsePaths {
    public final ArrayList<double[]> points = new ArrayList<>();
    public final ArrayList<EclipseEvent> events = new ArrayList<>();
    public final ArrayList<double[]> outline = new ArrayList<>();
    public final ArrayList<double[]> source = points;
    /** Magnitude along a limit line, or NaN for the central path. */
    public final double magnitude;

    public EclipsePaths(double magnitude) {
        this.magnitude = magnitude;
    }
}
