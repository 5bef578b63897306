package app.core;

/**
 * Smooths a polyline: each inner point moves towards the middle of its neighbours by the given
 * share (0 keeps it, 1 puts it midway); the ends stay, and so does the number of points.
 */
public final class PathSmoother {

    public static Point2[] smooth(Point2[] points, float share) {
        if (points.length < 3) {
            return points;
        }
        Point2[] result = new Point2[points.length];
        result[0] = points[0].copy();
        result[points.length - 1] = points[points.length - 1].copy();
        for (int i = 1; i < points.length - 1; i++) {
            Point2 previous = points[i - 1];
            Point2 point = points[i];
            Point2 next = points[i + 1];
            float midX = (previous.x + next.x) / 2.0f;
            float midY = (previous.y + next.y) / 2.0f;
            result[i] = new Point2(point.x + (midX - point.x) * share, point.y + (midY - point.y) * share);
        }
        return result;
    }
}
