/*
 * Accessibility delegate that serves two kinds of host, chosen by which constructor runs and
 * recorded in mode. For a drawer host (mode 0) it reports the DrawerLayout class name and removes
 * focus from the host node. Unless DrawerHelper.SIMPLE_ACCESSIBILITY is set, it also rebuilds the
 * node so only accessible children are listed, and drops events from the other children. For a
 * recycler host (mode 1) most calls look up a per-view DelegateBase in a weak map and forward to
 * it, or fall back to the default or base behavior when none is stored. The fields are typed
 * Object because what they hold depends on mode.
 */
package app.core;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public final class LayoutAccessibilityDelegate extends DelegateBase {
    /**
     * 0 when built from a DrawerHelper, 1 when built from a RecyclerHelper; every method branches
     * on it to choose drawer or recycler behavior.
     */
    public final int mode;
    /**
     * In mode 1 this is a WeakHashMap from view to its own DelegateBase, so an entry is dropped
     * once its view is no longer strongly reachable. In mode 0 it holds the DrawerHelper, and the
     * recycler branches that cast it to a map are not reached then.
     */
    public final Object delegateMap;
    /**
     * In mode 1 the RecyclerHelper; in mode 0 a scratch Rect that node-info building overwrites on
     * each call.
     */
    public final Object holder;

    public LayoutAccessibilityDelegate(RecyclerHelper helper) {
        mode = 1;
        delegateMap = new WeakHashMap<View, DelegateBase>();
        this.holder = helper;
    }

    public LayoutAccessibilityDelegate(DrawerHelper helper) {
        mode = 0;
        Rect rect = new Rect();
        this.delegateMap = helper;
        this.holder = rect;
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (mode) {
            case 0:
            {
                // Only type-32 events get drawer handling; every other type goes straight to the
                // default delegate.
                if (accessibilityEvent.getEventType() != 32) {
                    return this.defaultDelegate.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
                }
                accessibilityEvent.getText();
                DrawerHelper helper = (DrawerHelper) delegateMap;
                View findDrawer = helper.findDrawer();
                if (findDrawer != null) {
                    int drawerViewAbsoluteGravity = helper.getDrawerGravity(findDrawer);
                    helper.getClass();
                    WeakHashMap weakHashMap = ImageViewCompatHelper.viewCache;
                    Gravity.getAbsoluteGravity(drawerViewAbsoluteGravity, helper.getLayoutDirection());
                }
                // For type 32 the method returns true without calling the default delegate's
                // dispatch.
                return true;
            }
            default:
            {
                // Recycler mode: a view with a registered delegate is handled entirely by it, and
                // the default delegate is used only for views missing from the map.
                DelegateBase compatDelegate = (DelegateBase) ((WeakHashMap) delegateMap).get(view);
                return compatDelegate != null ? compatDelegate.dispatchPopulateAccessibilityEvent(view, accessibilityEvent) : this.defaultDelegate.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
            }
        }
    }

    @Override
    public TaggedHolder getNodeProvider(View view) {
        switch (mode) {
            case 1:
            {
                DelegateBase compatDelegate = (DelegateBase) ((WeakHashMap) delegateMap).get(view);
                // Without a per-view delegate the base class supplies the provider; in mode 0 the
                // map is never consulted.
                TaggedHolder provider = compatDelegate != null ? compatDelegate.getNodeProvider(view) : super.getNodeProvider(view);
                return provider;
            }
            default:
                return super.getNodeProvider(view);
        }
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (mode) {
            case 0:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                // Set after the base call so the reported class name replaces whatever the base
                // wrote.
                accessibilityEvent.setClassName("androidx.drawerlayout.widget.DrawerLayout");
                break;
            default:
            {
                DelegateBase compatDelegate = (DelegateBase) ((WeakHashMap) delegateMap).get(view);
                if (compatDelegate != null) {
                    compatDelegate.onInitializeAccessibilityEvent(view, accessibilityEvent);
                } else {
                    super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                }
            }
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper compat) {
        int mode = this.mode;
        Object holder = this.holder;
        View.AccessibilityDelegate accessibilityDelegate = this.defaultDelegate;
        switch (mode) {
            case 0:
            {
                AccessibilityNodeInfo accessibilityNodeInfo = compat.info;
                // With SIMPLE_ACCESSIBILITY the platform delegate fills the real node directly;
                // otherwise it fills a copy, and only selected fields are moved across so the
                // child list can be rebuilt from scratch.
                if (DrawerHelper.SIMPLE_ACCESSIBILITY) {
                    accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                } else {
                    // copy the platform's info, then expose only the accessible children
                    AccessibilityNodeInfo sourceInfo = AccessibilityNodeInfo.obtain(accessibilityNodeInfo);
                    accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, sourceInfo);
                    // parentId is reset first, and a parent is set again only when
                    // getParentForAccessibility returns a View.
                    compat.parentId = -1;
                    accessibilityNodeInfo.setSource(view);
                    WeakHashMap weakHashMap = ImageViewCompatHelper.viewCache;
                    ViewParent parentForAccessibility = view.getParentForAccessibility();
                    if (parentForAccessibility instanceof View) {
                        accessibilityNodeInfo.setParent((View) parentForAccessibility);
                    }
                    Rect rect = (Rect) holder;
                    sourceInfo.getBoundsInScreen(rect);
                    accessibilityNodeInfo.setBoundsInScreen(rect);
                    accessibilityNodeInfo.setVisibleToUser(sourceInfo.isVisibleToUser());
                    accessibilityNodeInfo.setPackageName(sourceInfo.getPackageName());
                    compat.setClassName(sourceInfo.getClassName());
                    accessibilityNodeInfo.setContentDescription(sourceInfo.getContentDescription());
                    accessibilityNodeInfo.setEnabled(sourceInfo.isEnabled());
                    accessibilityNodeInfo.setFocused(sourceInfo.isFocused());
                    accessibilityNodeInfo.setAccessibilityFocused(sourceInfo.isAccessibilityFocused());
                    accessibilityNodeInfo.setSelected(sourceInfo.isSelected());
                    compat.addActions(sourceInfo.getActions());
                    // This path needs the host to be a ViewGroup; the cast throws for any other
                    // view.
                    ViewGroup viewGroup = (ViewGroup) view;
                    int childCount = viewGroup.getChildCount();
                    for (int index = 0; index < childCount; index++) {
                        View childAt = viewGroup.getChildAt(index);
                        // Children that isAccessibleChild rejects are left out of the node,
                        // matching onRequestSendAccessibilityEvent, which blocks their events.
                        if (DrawerHelper.isAccessibleChild(childAt)) {
                            accessibilityNodeInfo.addChild(childAt);
                        }
                    }
                }
                // Runs on both paths: the drawer host reports the DrawerLayout class, is never
                // focusable or focused, and loses the FOCUS and CLEAR_FOCUS actions even if the
                // platform added them.
                compat.setClassName("androidx.drawerlayout.widget.DrawerLayout");
                accessibilityNodeInfo.setFocusable(false);
                accessibilityNodeInfo.setFocused(false);
                accessibilityNodeInfo.removeAction((AccessibilityNodeInfo.AccessibilityAction) NodeActions.FOCUS.action);
                accessibilityNodeInfo.removeAction((AccessibilityNodeInfo.AccessibilityAction) NodeActions.CLEAR_FOCUS.action);
                break;
            }
            default:
            {
                AccessibilityNodeInfo accessibilityNodeInfo = compat.info;
                RecyclerHelper recyclerHelper = (RecyclerHelper) this.holder;
                RecyclerView recyclerView = recyclerHelper.recyclerView;
                RecyclerView layoutRecyclerView = recyclerHelper.recyclerView;
                // When Q() returns true or the RecyclerView has no layout manager, only the
                // default delegate fills the node, and the layout manager and per-view delegate
                // are skipped.
                if (recyclerView.Q() || layoutRecyclerView.getLayoutManager() == null) {
                    accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                } else {
                    // The layout manager's W writes into the node first, then the per-view
                    // delegate, or else the default delegate, adds to it.
                    layoutRecyclerView.getLayoutManager().W(view, compat);
                    DelegateBase compatDelegate = (DelegateBase) ((WeakHashMap) this.delegateMap).get(view);
                    if (compatDelegate != null) {
                        compatDelegate.onInitializeAccessibilityNodeInfo(view, compat);
                    } else {
                        accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                    }
                }
            }
        }
    }

    @Override
    public void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (mode) {
            case 1:
            {
                DelegateBase compatDelegate = (DelegateBase) ((WeakHashMap) delegateMap).get(view);
                if (compatDelegate != null) {
                    compatDelegate.onPopulateAccessibilityEvent(view, accessibilityEvent);
                } else {
                    super.onPopulateAccessibilityEvent(view, accessibilityEvent);
                }
                break;
            }
            default:
                super.onPopulateAccessibilityEvent(view, accessibilityEvent);
        }
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View child, AccessibilityEvent event) {
        boolean result;
        switch (mode) {
            case 0:
                // Unless SIMPLE_ACCESSIBILITY is set, an event from a child that isAccessibleChild
                // rejects is blocked by returning false before the default delegate sees it.
                if (!DrawerHelper.SIMPLE_ACCESSIBILITY && !DrawerHelper.isAccessibleChild(child)) {
                    return false;
                }
                result = this.defaultDelegate.onRequestSendAccessibilityEvent(viewGroup, child, event);
                break;
            default:
            {
                // The lookup key is the parent group, not the child, so a delegate registered for
                // the group handles requests from all of its children.
                DelegateBase compatDelegate = (DelegateBase) ((WeakHashMap) delegateMap).get(viewGroup);
                return compatDelegate != null ? compatDelegate.onRequestSendAccessibilityEvent(viewGroup, child, event) : this.defaultDelegate.onRequestSendAccessibilityEvent(viewGroup, child, event);
            }
        }
        return result;
    }

    @Override
    public boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        boolean performAccessibilityAction;
        switch (mode) {
            case 1:
            {
                RecyclerHelper holder = (RecyclerHelper) this.holder;
                RecyclerView recyclerView = holder.recyclerView;
                RecyclerView layoutRecyclerView = holder.recyclerView;
                // Same gate as node-info building: with Q() true or no layout manager, the base
                // class alone handles the action.
                if (recyclerView.Q() || layoutRecyclerView.getLayoutManager() == null) {
                    performAccessibilityAction = super.performAccessibilityAction(view, i, bundle);
                    break;
                }
                DelegateBase compatDelegate = (DelegateBase) ((WeakHashMap) delegateMap).get(view);
                boolean handled = compatDelegate != null ? compatDelegate.performAccessibilityAction(view, i, bundle) : super.performAccessibilityAction(view, i, bundle);
                // A true result from the per-view delegate or the base class ends the method;
                // otherwise the result is false.
                if (handled) {
                    performAccessibilityAction = true;
                    break;
                }
                ItemInfo itemInfo = layoutRecyclerView.getLayoutManager().b.l;
                performAccessibilityAction = false;
                break;
            }
            default:
                performAccessibilityAction = super.performAccessibilityAction(view, i, bundle);
        }
        return performAccessibilityAction;
    }

    @Override
    public void sendAccessibilityEvent(View view, int i) {
        switch (mode) {
            case 1:
            {
                // Views without a registered delegate fall back to the base class, which also
                // handles every call in mode 0.
                DelegateBase compatDelegate = (DelegateBase) ((WeakHashMap) delegateMap).get(view);
                if (compatDelegate != null) {
                    compatDelegate.sendAccessibilityEvent(view, i);
                } else {
                    super.sendAccessibilityEvent(view, i);
                }
                break;
            }
            default:
                super.sendAccessibilityEvent(view, i);
        }
    }

    @Override
    public void sendAccessibilityEventUnchecked(View view, AccessibilityEvent accessibilityEvent) {
        switch (mode) {
            case 1:
            {
                DelegateBase compatDelegate = (DelegateBase) ((WeakHashMap) delegateMap).get(view);
                if (compatDelegate != null) {
                    compatDelegate.sendAccessibilityEventUnchecked(view, accessibilityEvent);
                } else {
                    super.sendAccessibilityEventUnchecked(view, accessibilityEvent);
                }
                break;
            }
            default:
                super.sendAccessibilityEventUnchecked(view, accessibilityEvent);
        }
    }
}
