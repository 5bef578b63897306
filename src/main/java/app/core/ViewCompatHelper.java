/*
 * Caches one ViewAnimator per view. Weak keys let a view be collected, and the weak value lets an
 * unused animator go.
 */
package app.core;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * The animator of each view, kept weakly.
 */
public final class ViewCompatHelper {
    public static final WeakHashMap animatorMap = new WeakHashMap();

    public static ViewAnimator animate(View view) {
        WeakReference ref = (WeakReference) animatorMap.get(view);
        ViewAnimator animator = ref == null ? null : (ViewAnimator) ref.get();
        // This covers both a first call and an animator that was already collected; either way a
        // new one is made and stored.
        if (animator == null) {
            animator = new ViewAnimator(view);
            animatorMap.put(view, new WeakReference(animator));
        }
        return animator;
    }
}
