package app.core;

import android.content.Context;

/** The zoom of a ZoomableFrame: the scale, kept between minZoom and maxZoom, and an offset. */
public final class ZoomState {
    public final Context context;
    public float minZoom;
    public float maxZoom;
    public float zoom;
    public float offset;

    public ZoomState(Context context) {
        this.context = context;
    }

    /** Multiplies the zoom by factor, within the limits. */
    public void scaleBy(float factor) {
        this.zoom = Math.max(this.minZoom, Math.min(this.maxZoom, this.zoom * factor));
    }
}
