/*
 * A LinearLayoutManager bound to a PagerView. It sizes the off-screen layout space from the
 * pager's offscreen page limit. It reports each page's row or column position to accessibility
 * services. It refuses child requests to scroll a rectangle into view.
 */
package app.core;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class PagerLayoutManager extends LinearLayoutManager {
    public final PagerView pager;

    public PagerLayoutManager(PagerView pager) {
        super(pager.getContext());
        this.pager = pager;
    }

    @Override
    public final void calculateExtraLayoutSpace(RecyclerView.State state, int[] outSpace) {
        PagerView view = this.pager;
        int limit = view.getOffscreenPageLimit();
        if (limit != -1) {
            int extra = view.getPageSize() * limit;
            // index 0 -> before, index 1 -> after
            outSpace[0] = extra;
            outSpace[1] = extra;
        } else {
            super.calculateExtraLayoutSpace(state, outSpace);
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(RecyclerView.Recycler recycler, RecyclerView.State state,
                                                        AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(recycler, state, info);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfoForItem(RecyclerView.Recycler recycler,
                                                               RecyclerView.State state, View host,
                                                               AccessibilityNodeInfoCompat info) {
        // The pager is reached again through its accessibility provider's owner, so that owner
        // must be a PagerView or the cast throws.
        PagerView view = (PagerView) this.pager.accessibilityProvider.owner;

        int rowIndex = 0;
        if (view.getOrientation() == 1) {
            rowIndex = getPosition(host);
        }

        int columnIndex = 0;
        if (view.getOrientation() == 0) {
            columnIndex = getPosition(host);
        }

        // Orientation 1 puts the page's adapter position in the row index and orientation 0 puts
        // it in the column index, the other staying 0. Each page spans one row and one column and
        // is neither a heading nor selected.
        info.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(rowIndex, 1, columnIndex, 1, false, false));
    }

    @Override
    public final boolean performAccessibilityAction(RecyclerView.Recycler recycler, RecyclerView.State state, int action, Bundle args) {
        return super.performAccessibilityAction(recycler, state, action, args);
    }

    @Override
    public final boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate,
                                                        boolean focusedChildVisible) {
        // Always returning false means a child's request to bring a rectangle on screen never
        // scrolls the pager.
        return false;
    }
}
