package app.core;

import java.util.ArrayList;
import java.util.List;

/** A curve on the day/night map: its points (GeoPoint), colour and line width. */
public final class CurveStyle {
    public final List points;
    public final int color;
    public final float width;

    public CurveStyle(List points, int color, float width) {
        this.points = points != null ? points : new ArrayList();
        this.color = color;
        this.width = width;
    }
}
