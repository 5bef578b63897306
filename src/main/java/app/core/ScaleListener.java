package app.core;

import android.view.ScaleGestureDetector;
import android.view.View;

/** Pinching changes the zoom of the adapter's ZoomState and redraws its view. */
public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final MultiAdapter adapter;

    public ScaleListener(MultiAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        ((ZoomState) this.adapter.second).scaleBy(detector.getScaleFactor());
        ((View) this.adapter.first).invalidate();
        return true;
    }
}
