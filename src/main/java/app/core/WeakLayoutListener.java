/*
 * Forwards global layout callbacks to a listener held only weakly, so registering this wrapper on
 * a view tree doesn't keep that listener alive. Once the listener has been collected, the next
 * callback removes this wrapper from the view's current observer.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class WeakLayoutListener extends DateTimeDialog implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WeakReference listenerRef;

    public WeakLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        super(view);
        this.listenerRef = new WeakReference(onGlobalLayoutListener);
    }

    public final void attach(ViewTreeObserver viewTreeObserver) {
        viewTreeObserver.addOnGlobalLayoutListener(this);
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // While the listener is alive it gets the callback and the wrapper stays registered.
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = (ViewTreeObserver.OnGlobalLayoutListener) this.listenerRef.get();
        if (onGlobalLayoutListener != null) {
            onGlobalLayoutListener.onGlobalLayout();
            return;
        }
        View view = (View) ((WeakReference) this.viewRef).get();
        ViewTreeObserver fromView = null;
        if (view != null) {
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            // Removing from an observer that is no longer alive throws IllegalStateException, so a
            // dead observer or a collected view is skipped.
            if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
                fromView = viewTreeObserver;
            }
        }
        if (fromView != null) {
            fromView.removeOnGlobalLayoutListener(this);
        }
    }
}
