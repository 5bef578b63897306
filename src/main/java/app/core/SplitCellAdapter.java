/*
 * Shows the selector's items as a list in a side panel beside the content view, which is moved
 * into a frame handed to the panel. Added items go both to the inherited lists and to the panel.
 * The panel reports a choice back through onSelected, which calls the inherited select. The
 * panel's layout is built lazily by getView.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** The selector in landscape: the items as a list beside the content (see SidePanel). */
public final class SplitCellAdapter extends ListCellAdapter implements SelectionCallback {
    public final FrameLayout frame;
    public final SidePanel sidePanel;
    public View split = null;

    public SplitCellAdapter(Context context, View content) {
        super(context, null);
        this.frame = new FrameLayout(context);
        if (content != null) {
            // A view can have only one parent, so the content is detached from its old one before
            // it is added to the frame.
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            this.frame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        this.sidePanel = new SidePanel(context, this.frame);
        this.sidePanel.listeners.add(this);
    }

    @Override
    public final void addItem(int iconRes, Object item) {
        super.addItem(iconRes, item);
        // Relies on super.addItem having just appended to items and icons, so the last entries are
        // the new item's index and icon; clearing split makes the next getView build a layout that
        // includes it.
        this.sidePanel.addItem(this.items.size() - 1, item, this.icons.get(this.icons.size() - 1));
        this.split = null;
    }

    @Override
    public final void selectIndex(int index) {
        if (index >= 0 && index < this.items.size()) {
            this.sidePanel.selectItem(index);
        }
    }

    public final void onSelected(int index) {
        select(index);
    }

    @Override
    public final View getView() {
        if (this.split == null) {
            this.split = this.sidePanel.createLayout();
        }
        return this.split;
    }
}
