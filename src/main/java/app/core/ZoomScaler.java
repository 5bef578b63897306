/*
 * Holds a view's zoom as one Matrix and changes it from touch. onTouch passes each event to a
 * scale detector and a gesture detector: a pinch multiplies the current scale about the focus
 * point, a drag translates, and a double tap animates to twice the scale. Scale changes are
 * clamped to minScale..maxScale, and every change invalidates the view. The scale and offset are
 * read back from the matrix values, so the matrix is the only zoom state.
 */
package app.core;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * The zoom of a view: a matrix the view concatenates before drawing, changed by pinching,
 * dragging and double tapping, and kept between minScale and maxScale.
 */
public final class ZoomScaler implements Scaler {
    public final View view;
    public final float minScale;
    public final float maxScale;
    public final Matrix matrix = new Matrix();
    /**
     * target is the same Matrix object as matrix, not a copy, so a change through either name
     * shows in both.
     */
    public final Matrix target = this.matrix;
    /**
     * Scratch array shared by getScale and getOffset; each call overwrites it, so its contents
     * hold only until the next read.
     */
    public final float[] values = new float[9];
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;
    /**
     * The running double-tap animation, kept so that starting a new one can cancel it.
     */
    public ValueAnimator animator = null;

    public ZoomScaler(View view, float minScale, float maxScale) {
        this.view = view;
        this.minScale = minScale;
        this.maxScale = maxScale;
        this.scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The detector's factor is relative to the previous event, so it multiplies the
                // current scale: at scale 2 a factor of 1.1 asks for 2.2, which is then clamped.
                zoom(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        this.gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // During a pinch the moving fingers also produce scrolls; skipping them keeps a
                // pinch from also panning.
                if (!scaleDetector.isInProgress()) {
                    // distanceX is the old position minus the new one, so negating it gives the
                    // finger's movement: dragging right by 10 px gives distanceX -10 and moves the
                    // content +10.
                    translate(-distanceX, -distanceY);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // At scale 3 with maxScale 4 this asks for 6, and animateTo clamps it to 4.
                animateTo(getScale() * 2.0f, e.getX(), e.getY());
                return true;
            }
        });
    }

    public final float getScale() {
        this.matrix.getValues(this.values);
        // Scale and translation are the only changes made here, and scale is always uniform, so
        // MSCALE_X is also the y scale.
        return this.values[Matrix.MSCALE_X];
    }

    /** Sets the scale, about the origin. */
    public final void setScale(float scale) {
        // The factor is relative: going from scale 2 to 3 multiplies by 1.5. Scaling about the
        // origin also scales the current translation.
        float factor = clamp(scale) / getScale();
        this.matrix.postScale(factor, factor, 0.0f, 0.0f);
        changed();
    }

    public final float[] getOffset() {
        this.matrix.getValues(this.values);
        return new float[]{this.values[Matrix.MTRANS_X], this.values[Matrix.MTRANS_Y]};
    }

    public final float[] getCenter() {
        return getOffset();
    }

    public final void translate(float dx, float dy) {
        this.matrix.postTranslate(dx, dy);
        changed();
    }

    /** Resets the zoom to scale 1 shifted by (x, y). */
    public final void moveTo(float x, float y) {
        this.matrix.reset();
        this.matrix.postTranslate(x, y);
        changed();
    }

    /** Sets the scale, about the centre of the view. */
    public final void scaleTo(float scale) {
        zoom(scale, this.view.getWidth() / 2.0f, this.view.getHeight() / 2.0f);
    }

    /** Sets the scale, keeping the point (px, py) of the view in place. */
    public final void zoom(float scale, float px, float py) {
        // The same relative factor as setScale, but postScale about (px, py) keeps that point
        // fixed and adjusts the translation to match.
        float factor = clamp(scale) / getScale();
        this.matrix.postScale(factor, factor, px, py);
        changed();
    }

    public final void animateTo(float scale, final float px, final float py) {
        if (this.animator != null) {
            // Cancelling first stops two animators from driving the matrix at once.
            this.animator.cancel();
        }
        // Each frame passes an absolute scale to zoom, which divides by the current scale, so
        // every frame lands exactly on the animated value.
        ValueAnimator animator = ValueAnimator.ofFloat(getScale(), clamp(scale));
        animator.setDuration(300L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                zoom((Float) animation.getAnimatedValue(), px, py);
            }
        });
        this.animator = animator;
        animator.start();
    }

    public final boolean onTouch(MotionEvent event) {
        // The scale detector sees each event first, so isInProgress is already current when the
        // scroll listener checks it.
        this.scaleDetector.onTouchEvent(event);
        this.gestureDetector.onTouchEvent(event);
        // Returning true claims the whole gesture, so its later events arrive too.
        return true;
    }

    public final boolean handleTouch(MotionEvent event) {
        return onTouch(event);
    }

    private float clamp(float scale) {
        // With minScale 1 and maxScale 8: 0.5 gives 1, 10 gives 8, and 3 stays 3.
        return Math.max(this.minScale, Math.min(this.maxScale, scale));
    }

    private void changed() {
        // This only schedules a redraw; the new matrix takes effect the next time the view draws.
        this.view.invalidate();
    }
}
