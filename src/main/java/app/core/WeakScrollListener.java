/*
 * Forwards scroll-change callbacks to a listener held only through a weak reference, so
 * registering this object on a ViewTreeObserver does not keep that listener reachable. Once the
 * listener has been collected, the next callback removes this object from the view's current
 * observer.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnScrollChangedListener;

import java.lang.ref.WeakReference;

public final class WeakScrollListener extends DateTimeDialog implements OnScrollChangedListener {

    public final WeakReference<OnScrollChangedListener> listenerRef;

    public WeakScrollListener(View r, OnScrollChangedListener l) {
        super(r);
        listenerRef = new WeakReference<>(l);
    }

    /**
     * Callbacks arrive only after attach has registered this object with an observer.
     */
    public final void attach(ViewTreeObserver o) {
        o.addOnScrollChangedListener(this);
    }

    @Override
    public final void onScrollChanged() {
        OnScrollChangedListener l = listenerRef.get();
        if (l != null) l.onScrollChanged();
        else {
            // The wrapped listener is gone, so detach from the view's observer.
            View view = (View)((WeakReference)target).get();
            if (view != null) {
                ViewTreeObserver o = view.getViewTreeObserver();
                // A ViewTreeObserver that is no longer alive throws on removal, which is why
                // isAlive is checked first; if the view has been collected, there is nothing left
                // to detach from.
                if (o != null && o.isAlive()) o.removeOnScrollChangedListener(this);
            }
        }
    }

}
