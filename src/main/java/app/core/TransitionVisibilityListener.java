/*
 * Animator and progress listener that applies a target visibility to a view at the end of a
 * transition and calls setSuppressed on the view's parent while the transition runs. The
 * constructor captures the parent and suppresses it at once. A start or an end without an animator
 * cancel applies the target visibility and lifts suppression, while onCancel restores visibility 0
 * (View.VISIBLE) and suppresses again. The cancelled flag, set by onAnimationCancel, stops later
 * callbacks from changing the view's visibility, and lastVisible keeps setSuppressed from being
 * called twice with the same flag.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class TransitionVisibilityListener extends AnimatorListenerAdapter implements ProgressListener {
    public boolean cancelled = false;
    public final ViewGroup parent;
    public final boolean suppressLayout;
    public final View view;
    public final int visibility;
    /**
     * Last flag passed to setSuppressed; it starts false, so the constructor's call with true goes
     * through.
     */
    public boolean lastVisible;

    public TransitionVisibilityListener(final View view, final int visibility) {
        this.view = view;
        this.visibility = visibility;
        // The parent is read once; a view with no parent leaves it null, and every later parent
        // step is then skipped.
        this.parent = (ViewGroup) view.getParent();
        this.suppressLayout=true;
        this.updateParentVisibility(true);
    }

    @Override
    public final void onStart() {
        this.updateParentVisibility(false);
        if (!this.cancelled) {
            // The target visibility is applied as a transition visibility unless the animator was
            // cancelled first.
            BundleUtil.setTransitionVisibility(this.view, this.visibility);
        }
    }

    @Override
    public final void onUpdate(final ProgressEvent event) {
    }
    @Override
    public final void onComplete(final ProgressEvent event) {
        event.removeListener((ProgressListener)this);
    }
    @Override
    public final void onError(final ProgressEvent event) {
    }
    @Override
    public final void onCancel() {
        this.updateParentVisibility(true);
        if (!this.cancelled) {
            // Cancelling through the progress listener shows the view again (0) unless the
            // animator itself was cancelled.
            BundleUtil.setTransitionVisibility(this.view, 0);
        }
    }
    @Override
    public final void onResume(final ProgressEvent event) {
        event.removeListener((ProgressListener)this);
    }
    @Override
    public final void onPause(final ProgressEvent event) {
        throw null;
    }

    @Override
    public final void onAnimationCancel(final Animator animator) {
        this.cancelled = true;
    }

    public final void updateParentVisibility(final boolean b) {
        // Acts only when the flag changes and a parent exists; for example, with lastVisible false
        // a call with true suppresses and stores true, and a second call with true does nothing.
        if (this.suppressLayout && this.lastVisible != b) {
            final ViewGroup parent = this.parent;
            if (parent != null) {
                this.lastVisible = b;
                BundleUtil.setSuppressed(parent, b);
            }
        }
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        // After an animator cancel the view's visibility is left alone, but suppression is still
        // lifted below.
        if (!this.cancelled) {
            BundleUtil.setTransitionVisibility(this.view, this.visibility);
            final View parent = this.parent;
            if (parent != null) {
                parent.invalidate();
            }
        }
        this.updateParentVisibility(false);
    }

    @Override
    public final void onAnimationRepeat(final Animator animator) {
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
    }

    @Override
    public final void onAnimationStart(final Animator animator, final boolean b) {
        // A true flag means the animation runs in reverse, so the view is shown (0) again and the
        // parent redrawn before it starts.
        if (b) {
            BundleUtil.setTransitionVisibility(this.view, 0);
            View parent = this.parent;
            if (parent != null) {
                parent.invalidate();
            }
        }
    }

    @Override
    public final void onAnimationEnd(final Animator animator, final boolean b) {
        // Only a forward end applies the target visibility and lifts suppression; a reversed end
        // leaves the view as the reverse start set it.
        if (!b) {
            if (!this.cancelled) {
                BundleUtil.setTransitionVisibility(this.view, this.visibility);
                View parent = this.parent;
                if (parent != null) {
                    parent.invalidate();
                }
            }
            this.updateParentVisibility(false);
        }
    }
}
