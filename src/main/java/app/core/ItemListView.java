/*
 * Keeps the selectable entries in numbered sections and shows them in a SidePanel next to the
 * content. getView builds the panel once, numbering the items in the order of entries(). The panel
 * reports picks back through this object, and onSelected passes them on to the listener. getChild
 * changes the shown selection without reporting it.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * The objects a screen can show, as a list beside its content (see SidePanel). Picking an entry
 * tells the listener its index.
 */
public class ItemListView implements SelectionCallback {
    public final Context host;
    public final View content;
    /**
     * Each inner list is one section; its position in this list is the section index.
     */
    public final ArrayList<ArrayList<ItemEntry>> sections = new ArrayList<>();
    public boolean multiSelect = false;
    public AdapterView.OnItemSelectedListener listener = null;
    /**
     * -1 means that nothing is selected.
     */
    public int selectedIndex = -1;
    public View view = null;
    public SidePanel panel = null;

    public ItemListView(Context host, View content) {
        this.host = host;
        this.content = content;
    }

    public final ArrayList<ItemEntry> getSection(int index) {
        // Missing sections are created empty, so getSection(2) on an empty list adds three
        // sections.
        while (this.sections.size() <= index) {
            this.sections.add(new ArrayList<ItemEntry>());
        }
        return this.sections.get(index);
    }

    /** All entries, section after section. */
    public final ArrayList<ItemEntry> entries() {
        // A new list on every call; changing it does not change the sections.
        ArrayList<ItemEntry> all = new ArrayList<>();
        for (ArrayList<ItemEntry> section : this.sections) {
            all.addAll(section);
        }
        return all;
    }

    public final void setListener(AdapterView.OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public View getView() {
        if (this.view == null) {
            FrameLayout frame = new FrameLayout(this.host);
            if (this.content != null) {
                if (this.content.getParent() instanceof ViewGroup) {
                    ((ViewGroup) this.content.getParent()).removeView(this.content);
                }
                frame.addView(this.content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            SidePanel panel = new SidePanel(this.host, frame);
            int index = 0;
            for (ItemEntry entry : entries()) {
                // Panel items are numbered 0, 1, 2… across all sections, matching positions in
                // entries().
                panel.addItem(index++, entry.toString(), null);
            }
            this.panel = panel;
            // Entries added after this point do not appear in the panel.
            this.view = panel.createLayout();
            panel.listeners.add(this);
            if (this.selectedIndex >= 0) {
                // A selection made before the view was built is applied to the new panel.
                panel.selectItem(this.selectedIndex);
            }
        }
        return this.view;
    }

    /** Shows the entry at index as the selected one, without telling the listener. */
    public void getChild(int index) {
        this.selectedIndex = index;
        // Nothing happens when the panel is not built yet, the index is out of range, or it is
        // already selected; selectedIndex is stored anyway.
        if (this.panel != null && index >= 0 && index < entries().size() && this.panel.selectedIndex != index) {
            SidePanel panel = this.panel;
            // This object stops listening while it selects, so the change is not reported back as
            // a pick.
            panel.listeners.remove(this);
            panel.selectItem(index);
            panel.listeners.add(this);
        }
    }

    public final void onSelected(int index) {
        this.selectedIndex = index;
        if (this.listener != null) {
            // There is no adapter view or row view, so both are null, and the index serves as both
            // position and id.
            this.listener.onItemSelected(null, null, index, index);
        }
    }
}
