/*
 * Animator listener that ends an animation as soon as it is cancelled, so the animated values are
 * set to their end values instead of stopping midway.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class CancelEndListener extends AnimatorListenerAdapter {
    @Override
    public final void onAnimationCancel(Animator animation) {
        animation.end();
    }

}
