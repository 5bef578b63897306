package app.core;

import android.view.View;

import java.util.WeakHashMap;

/**
 * The animator of each view, kept weakly.
 */
public final class ViewCompatHelper {
    public static final WeakHashMap animatorMap = new WeakHashMap();

    public static ViewAnimator animate(View view) {
        ViewAnimator animator = (ViewAnimator) animatorMap.get(view);
        if (animator == null) {
            animator = new ViewAnimator(view);
            animatorMap.put(view, animator);
        }
        return animator;
    }
}
