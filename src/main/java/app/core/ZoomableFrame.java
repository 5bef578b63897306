/*
 * Draws the frame's children scaled by the shared ZoomState's zoom about the top-left corner. It
 * saves and restores the canvas so the scale does not carry over into later drawing.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.view.ViewGroup;

/** A ZoomableView that draws its children scaled by the zoom of its ZoomState. */
public final class ZoomableFrame extends ZoomableView {
    public final ZoomState zoomState;

    public ZoomableFrame(Context context, ViewGroup.LayoutParams params, ZoomState zoomState) {
        super(context);
        this.zoomState = zoomState;
        setLayoutParams(params);
        // Clears the flag a FrameLayout sets by default that lets it skip its own drawing.
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int saved = canvas.save();
        // At zoom 2, a child at (10, 10) is drawn at (20, 20).
        canvas.scale(this.zoomState.zoom, this.zoomState.zoom);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(saved);
    }
}
