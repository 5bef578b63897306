/*
 * Extends PagerView with a SidePanel that lists the page titles beside the pager. getView moves
 * the pager into the panel's content frame and caches the combined layout until a page is added.
 * Turning pages from code selects the matching list entry, and a selection in the list turns the
 * pager.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The pager of the landscape settings: a list of the page titles beside the page shown (see
 * SidePanel); picking a title turns to its page.
 */
public final class SidePanelPager extends PagerView implements SelectionCallback {
    public final FrameLayout content;
    public final SidePanel sidePanel;
    public View layout = null;

    public SidePanelPager(Context context) {
        super(context);
        this.content = new FrameLayout(context);
        this.sidePanel = new SidePanel(context, this.content);
        this.sidePanel.listeners.add(this);
    }

    @Override
    public final SidePanelPager addPage(View page, int titleRes, int iconRes) {
        // The pager gets only the title; the icon goes to the side panel alone.
        super.addPage(page, getContext().getString(titleRes));
        this.sidePanel.addItem(this.pages.size() - 1, getContext().getString(titleRes), androidx.core.content.ContextCompat.getDrawable(getContext(), iconRes));
        this.layout = null;
        return this;
    }

    @Override
    public final View getView() {
        if (this.layout == null) {
            // The pager itself is moved into the content frame, detached from any earlier parent
            // first.
            if (this.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) this.getParent()).removeView(this);
            }
            this.content.removeAllViews();
            this.content.addView(this);
            this.layout = this.sidePanel.createLayout();
        }
        return this.layout;
    }

    @Override
    public final void setFrontIndex(int index) {
        super.setFrontIndex(index);
        // The panel is asked to select only when its selection differs and the index is in range.
        // onSelected calls super.setFrontIndex rather than this override, so a selection from the
        // panel does not come back into the panel.
        if (index != this.sidePanel.selectedIndex && index >= 0 && index < this.pages.size()) {
            this.sidePanel.selectItem(index);
        }
    }

    public final void onSelected(int index) {
        super.setFrontIndex(index);
    }
}
