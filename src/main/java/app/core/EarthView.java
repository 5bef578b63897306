/*
 * Draws the latest EarthDrawable under the matrix of a ZoomScaler, and passes every touch to that
 * scaler. setDrawable replaces the drawing and its time and then redraws. Because drawable is
 * volatile and onDraw reads it once into a local, one frame always uses a single drawing, even if
 * another is set while it draws.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * The day/night world map of the Earth screen: an EarthDrawable (built by an EarthLoader) drawn
 * under the zoom and pan of scaler.
 */
public final class EarthView extends BaseCanvasView implements Holder {

    public final ZoomScaler scaler;
    public volatile EarthDrawable drawable = null;
    public BodyContext time = null;

    public EarthView(Context context) {
        super(context);
        this.scaler = new ZoomScaler(this, 1.0f, 16.0f);
    }

    /** Shows a new drawing (on the main thread). */
    public final void setDrawable(EarthDrawable drawable, BodyContext time) {
        this.drawable = drawable;
        this.time = time;
        invalidate();
    }

    @Override
    public final void refresh() {
        invalidate();
    }

    @Override
    public final float getRad() {
        // This is half the shorter side, and at least 1. For example, 1080 by 1920 gives 540.
        return Math.max(1.0f, Math.min(getWidth(), getHeight()) / 2.0f);
    }

    @Override
    public final Scaler getScaler() {
        return this.scaler;
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        EarthDrawable d = this.drawable;
        if (d == null) {
            return;
        }
        canvas.save();
        // The bounds below span the whole view before scaling, and the concatenated matrix gives
        // the zoom and pan.
        canvas.concat(this.scaler.matrix);
        // The drawing gets the current zoom and orientation on each frame, just before it is
        // drawn.
        d.zoom = this.scaler.getScale();
        d.portrait = getHeight() > getWidth();
        d.setBounds(0, 0, getWidth(), getHeight());
        d.draw(canvas);
        canvas.restore();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the whole gesture for this view, and it redraws after each event.
        this.scaler.onTouch(event);
        invalidate();
        return true;
    }
}
