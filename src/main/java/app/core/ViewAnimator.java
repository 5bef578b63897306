/*
 * Wraps a view's ViewPropertyAnimator behind chainable calls. Each setter forwards to
 * view.animate(), which returns the same animator for the view, so alpha, translationY and
 * duration add up to one animation that the platform starts itself. setListener adapts the
 * platform's Animator callbacks to a ViewPropertyAnimatorListener and hands it the view instead of
 * the animator.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

/** Animates properties of one view (see ViewCompatHelper.animate) and reports start and end. */
public final class ViewAnimator {
    public final View view;
    /**
     * The listener last passed to setListener, or null after it was cleared.
     */
    public ViewPropertyAnimatorListener listener = null;

    public ViewAnimator(View view) {
        this.view = view;
    }

    public final ViewAnimator alpha(float value) {
        this.view.animate().alpha(value);
        return this;
    }

    public final ViewAnimator translationY(float value) {
        this.view.animate().translationY(value);
        return this;
    }

    public final ViewAnimator setDuration(long millis) {
        this.view.animate().setDuration(millis);
        return this;
    }

    public final void cancel() {
        this.view.animate().cancel();
    }

    public final ViewAnimator setListener(final ViewPropertyAnimatorListener listener) {
        this.listener = listener;
        // Clearing the platform listener stops callbacks to any listener set earlier.
        if (listener == null) {
            this.view.animate().setListener(null);
            return this;
        }
        // Only start, end and cancel are forwarded; repeat callbacks stay empty.
        this.view.animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart(ViewAnimator.this.view);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd(ViewAnimator.this.view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // On cancel the platform also calls onAnimationEnd afterwards, so the listener
                // hears cancel and then end.
                listener.onAnimationCancel(ViewAnimator.this.view);
            }
        });
        return this;
    }
}
