/*
 * When the target view is found, the scroller asks the snap helper for its x and y snap distances.
 * It turns the larger of the two into a decelerating scroll action, at a fixed speed per pixel
 * that depends on screen density.
 */
package app.core;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Smooth scroller that takes its target distances from the snap helper.
 * The scrolling time is capped at 100.
 */
public final class EdgeSnapScroller extends LinearScroller {

    public final CarouselSnapper carouselSnapHelper;

    public EdgeSnapScroller(CarouselSnapper carouselSnapHelper, Context context) {
        super(context);
        this.carouselSnapHelper = carouselSnapHelper;
    }

    @Override
    public final int timeForScrolling(int dx) {
        final int time = super.timeForScrolling(dx);
        if (time > 100) {
            return 100;
        } else {
            return time;
        }
    }

    @Override
    public final float speedPerPixel(final DisplayMetrics displayMetrics) {
        // 100 ms spread over one inch of pixels; at 160 dpi each pixel takes 0.625 ms.
        return 100 / (float) displayMetrics.densityDpi;
    }

    @Override
    public final void onTargetFound(final View targetView, final ScrollAction state) {
        final int[] snapDistances = this.carouselSnapHelper.distanceToSnap(this.carouselSnapHelper.recyclerView.getLayoutManager(), targetView);
        final int dx = snapDistances[0];
        final int dy = snapDistances[1];
        // The longer axis sets the time, and dividing by 0.3356 stretches it; a capped 100 gives
        // ceil(297.97) = 298 ms.
        final int time = (int) Math.ceil(timeForScrolling(Math.max(Math.abs(dx), Math.abs(dy))) / 0.3356);
        // A zero time, as for a zero distance, leaves the action untouched.
        if (time > 0) {
            state.dx = dx;
            state.dy = dy;
            state.duration = time;
            state.interpolator = this.decelerateInterpolator;
            state.changed = true;
        }
    }
}
