package app.core;

import android.content.Context;
import android.graphics.Matrix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Remembers where each body was drawn in the last frame, in screen coordinates (through
 * transform, the view's zoom and rotation), and finds the body nearest to a tap.
 */
public final class TouchRegistry {
    public final ConcurrentHashMap regions = new ConcurrentHashMap();
    public Matrix transform = null;
    public final float radius;

    public TouchRegistry(Context context) {
        this.radius = 24.0f * context.getResources().getDisplayMetrics().density;
    }

    public final void register(Object body, float x, float y) {
        float[] point = new float[]{x, y};
        if (this.transform != null) {
            this.transform.mapPoints(point);
        }
        this.regions.put(body, point);
    }

    public final Object findAt(float x, float y) {
        Object best = null;
        float bestDistance = this.radius * this.radius;
        for (Object entry : this.regions.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            float[] point = (float[]) e.getValue();
            float dx = point[0] - x;
            float dy = point[1] - y;
            float distance = dx * dx + dy * dy;
            if (distance <= bestDistance) {
                bestDistance = distance;
                best = e.getKey();
            }
        }
        return best;
    }
}
