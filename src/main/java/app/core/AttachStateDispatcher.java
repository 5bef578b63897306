/*
 * Routes a view's attach and detach callbacks to one of several targets chosen by kind, casting
 * target to the class that kind expects. On attach it either registers a touch-exploration
 * listener on an accessibility manager or, for kind 2, unhooks itself and asks for insets to be
 * applied again. On detach it undoes that registration, or removes a popup's global layout
 * listener from the view tree observer and then unhooks itself. Each branch casts target without
 * checking, so kind and target must agree or a ClassCastException follows.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class AttachStateDispatcher implements View.OnAttachStateChangeListener
{
    /**
     * Selects the branch in both callbacks; target must be of the type that branch casts to.
     */
    public final int kind;
    public final Object target;
    private final void releaseView(View v)
    {
        
    }
    private final void detachView(View v)
    {
        
    }
    private final void refreshView(View v)
    {
        
    }
    private final void bindView(View v)
    {
        
    }
    private final void attachView(View v)
    {
        
    }
    
    public AttachStateDispatcher(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onViewAttachedToWindow(View v)
    {
        final int k = this.kind;
        final Object t = this.target;
        
        switch (k)
        {
            default:
                break;
            case 1:
                TouchExplorationView hv = (TouchExplorationView)t;
                AccessibilityManager s = hv.accessibilityManager;
                
                // Nothing is registered unless there is a listener, a manager and a view that is
                // still attached.
                if (hv.touchExplorationListener != null && s != null && hv.isAttachedToWindow())
                    s.addTouchExplorationStateChangeListener(hv.touchExplorationListener);
                
                break;
            case 2:
                View bv = (View)t;
                // The listener is removed from the target view before insets are requested, so
                // this runs on the first attach only.
                bv.removeOnAttachStateChangeListener(this);
                ViewInsetsCompat.requestApplyInsets(bv);
        }
    }
    @Override
    public final void onViewDetachedFromWindow(View v)
    {
        final int k = this.kind;
        final Object t = this.target;
        
        // Kinds outside 0 to 4 fall to the default branch and are treated as a SimplePopup.
        switch (k)
        {
            default:
                SimplePopup z = (SimplePopup)t;
                ViewTreeObserver o = z.treeObserver;
                
                if (o != null) 
                {
                    // Calling methods on a dead ViewTreeObserver throws IllegalStateException, so
                    // the view's current observer is fetched and stored before the layout listener
                    // is removed.
                    if (!o.isAlive()) 
                        z.treeObserver = v.getViewTreeObserver();
                    z.treeObserver.removeGlobalOnLayoutListener(z.globalLayoutListener);
                }
                
                // Unhooks this dispatcher from v so later attach cycles no longer reach it.
                v.removeOnAttachStateChangeListener(this);
		break;
            case 1:
                TouchExplorationView hv = (TouchExplorationView)t;
                AccessibilityManager.TouchExplorationStateChangeListener m = hv.touchExplorationListener;
                if (m == null) return;

                var y = hv.accessibilityManager;
                if (y == null) return;

                y.removeTouchExplorationStateChangeListener(m); 
                break;
            case 2:
                // Kind 2 has no detach work; it already removed itself on attach.
                return;
            case 3:
                HideBottomViewOnScrollBehavior hb = (HideBottomViewOnScrollBehavior)t;
                TouchExplorationHandler m1 = hb.h;
                if (m1 == null) return;

                var y1 = hb.g;
                if (y1 == null) return;

                y1.removeTouchExplorationStateChangeListener(m1); 
                // Clearing h after removal means a second detach finds null and returns early;
                // kind 4 does the same with c.
                hb.h = null;
                break;
            case 4:
                HideViewOnScrollBehavior ht = (HideViewOnScrollBehavior)t;
                TouchExplorationHandler m4 = ht.c;
                if (m4 == null) return;

                var y4 = ht.b;
                if (y4 == null) return;

                y4.removeTouchExplorationStateChangeListener(m4); 
                ht.c = null;
		break;
            case 0:
                CascadingPopup c = (CascadingPopup)t;
                ViewTreeObserver w = c.treeObserver;
                
                if (w != null) 
                {
                    if (!w.isAlive()) 
                        c.treeObserver = v.getViewTreeObserver();
                    c.treeObserver.removeGlobalOnLayoutListener(c.globalLayoutListener);
                }
                
                v.removeOnAttachStateChangeListener(this);
        }
    }
}
