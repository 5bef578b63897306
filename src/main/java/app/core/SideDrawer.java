/*
 * Keeps pages in a list and shows one at a time in a FrameLayout next to a SidePanel. Adding a
 * page puts its title and icon into the panel at the page's index. getView builds the combined
 * layout lazily and caches it. When the panel reports a selection, onSelected moves the chosen
 * page into the frame.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Pages chosen from a list beside them (a SidePanel): the list shows each page's title and icon,
 * and the frame next to it shows the selected page.
 */
public final class SideDrawer implements PageController, PagePanel, ScreenSource, SelectionCallback {
    public final Context context;
    public final FrameLayout frame;
    public final SidePanel panel;
    public final ArrayList<View> pages = new ArrayList<>();
    /**
     * The cached combined layout; null means getView must build it again from the panel.
     */
    public View view = null;

    public SideDrawer(Context context) {
        this.context = context;
        this.frame = new FrameLayout(context);
        this.panel = new SidePanel(context, this.frame);
        this.panel.listeners.add(this);
    }

    public final SideDrawer add(View page, CharSequence title, Drawable icon) {
        // The entry takes pages.size() before the add as its index, so entry n always matches
        // pages.get(n).
        this.panel.addItem(this.pages.size(), title, icon);
        this.pages.add(page);
        // If the layout is already shown and its list has an adapter, the list is updated in place
        // with the widest item's width. Otherwise the cache is dropped so getView rebuilds it.
        if (this.view != null && this.panel.listView.getAdapter() != null) {
            // A page added to a layout already shown: its list takes the new entry and width.
            this.panel.listView.getLayoutParams().width = this.panel.itemStore.maxWidth;
            this.panel.listView.requestLayout();
            ((android.widget.BaseAdapter) this.panel.listView.getAdapter()).notifyDataSetChanged();
            return this;
        }
        this.view = null;
        return this;
    }

    @Override
    public final SideDrawer addPage(View page, int titleRes, int iconRes) {
        return add(page, this.context.getString(titleRes), androidx.core.content.ContextCompat.getDrawable(this.context, iconRes));
    }

    @Override
    public final SideDrawer addPage(View page, int titleRes) {
        return add(page, this.context.getString(titleRes), null);
    }

    @Override
    public final SideDrawer addListPage(View page, String title, Drawable icon) {
        return add(page, title, icon);
    }

    @Override
    public final View getView() {
        if (this.view == null) {
            this.view = this.panel.createLayout();
        }
        return this.view;
    }

    @Override
    public final int getFrontIndex() {
        // A negative selectedIndex, meaning nothing is selected, is reported as 0.
        return Math.max(0, this.panel.selectedIndex);
    }

    @Override
    public final void setFrontIndex(int index) {
        // Out-of-range indexes are ignored, so setFrontIndex(5) with three pages changes nothing.
        if (index >= 0 && index < this.pages.size()) {
            this.panel.selectItem(index);
        }
    }

    public final void onSelected(int index) {
        // The frame is cleared before the index is checked, so an out-of-range index leaves it
        // empty.
        this.frame.removeAllViews();
        if (index >= 0 && index < this.pages.size()) {
            View page = this.pages.get(index);
            // A page shown before may still sit in another parent, and adding it again would
            // throw.
            if (page.getParent() instanceof ViewGroup) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            this.frame.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
