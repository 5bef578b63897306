/*
 * Hands a frame's pinch gestures to a ScaleGestureDetector set on it. Once a detector is set, any
 * event with two or more pointers is taken from the children, and all the frame's own events go to
 * the detector. With no detector set, both methods behave as a plain FrameLayout.
 */
package app.core;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

/** A frame whose pinch gestures go to a scale gesture detector. */
public abstract class ZoomableView extends FrameLayout {
    public ScaleGestureDetector scaleDetector;

    public ZoomableView(Context context) {
        super(context);
    }

    public void setScaleGestureDetector(ScaleGestureDetector detector) {
        this.scaleDetector = detector;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Intercepting on a second pointer sends the rest of the gesture to this view's
        // onTouchEvent, so children receive only one-finger touches.
        if (this.scaleDetector != null && event.getPointerCount() > 1) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.scaleDetector != null) {
            this.scaleDetector.onTouchEvent(event);
            // Returning true keeps the event stream coming, even for events the detector does not
            // use.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
