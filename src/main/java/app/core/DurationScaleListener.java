package app.core;

import android.animation.ValueAnimator;

/**
 * Keeps the animation handler's duration scale in step with the system's.
 */
public final class DurationScaleListener implements ValueAnimator.DurationScaleChangeListener {
    public final AnimationFrameHandler handler;

    public DurationScaleListener(AnimationFrameHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onChanged(float scale) {
        this.handler.durationScale = scale;
    }
}
