package app.core;

import android.content.Context;
import android.graphics.Matrix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Where the bodies of a view were last drawn (screen pixels), to find the body under a tap within
 * 24 dp.
 */
public final class HitTester {
    public final ConcurrentHashMap positions = new ConcurrentHashMap();
    /** The same map under the name the compass drawing clears it by. */
    public final ConcurrentHashMap cache = this.positions;
    public final float radius;

    public HitTester(Context context) {
        this.radius = 24.0f * context.getResources().getDisplayMetrics().density;
    }

    public final void add(Object body, float x, float y) {
        this.positions.put(body, new float[]{x, y});
    }

    public final void record(Object body, float x, float y) {
        add(body, x, y);
    }

    /**
     * A point of the drawing's coordinates, taken to the screen by matrix.
     */
    public final void addTransformed(Matrix matrix, Object body, float x, float y) {
        float[] point = new float[]{x, y};
        if (matrix != null) {
            matrix.mapPoints(point);
        }
        this.positions.put(body, point);
    }

    /**
     * The body drawn nearest to (x, y), or null when none is within the radius.
     */
    public final Object findAt(float x, float y) {
        Object best = null;
        float bestDistance = this.radius * this.radius;
        for (Object entry : this.positions.entrySet()) {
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
