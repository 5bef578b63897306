package app.core;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * Kind 2: the bar of a closed action mode has faded out; it is hidden and its animation
 * forgotten.
 */
public final class FadeOutListener implements ViewPropertyAnimatorListener {
    public final int kind;
    public final Object target;

    public FadeOutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationStart(View view) {
    }

    @Override
    public final void onAnimationEnd(View view) {
        view.setVisibility(View.GONE);
        view.setAlpha(1.0f);
        if (this.target instanceof GenericWrapper && ((GenericWrapper) this.target).second instanceof Host) {
            ((Host) ((GenericWrapper) this.target).second).fadeAnimator = null;
        }
    }

    @Override
    public final void onAnimationCancel(View view) {
    }
}
