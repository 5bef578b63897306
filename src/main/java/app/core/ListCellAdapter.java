/*
 * Shows a Spinner of item names with icons above an optional content view. Each selection is
 * stored in currentIndex and reported to the attached CellEntry listeners. A selection can come
 * from the user through the spinner or from selectIndex in code. Both paths go through select,
 * which ignores a repeat of the current index, so each change reaches the listeners once. items
 * and icons are parallel lists that the spinner adapter reads by position.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Selects one of the screen's items from a drop-down list (icon and name) above the content view;
 * the registered CellEntry listeners hear each new selection.
 */
public class ListCellAdapter extends ToggleBase implements Cell, AdapterView.OnItemSelectedListener {
    public final Context context;
    public final View content;
    public final ArrayList<Object> items = new ArrayList<>();
    public final ArrayList<Drawable> icons = new ArrayList<>();
    public final ArrayList<CellEntry> listeners = new ArrayList<>();
    public final Spinner spinner;
    public final LinearLayout layout;
    /**
     * -1 means nothing is selected yet; in that state getItem returns null.
     */
    public int currentIndex = -1;

    public ListCellAdapter(Context context, View content) {
        this.context = context;
        this.content = content;
        this.spinner = new Spinner(context);
        this.spinner.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return ListCellAdapter.this.items.size();
            }

            @Override
            public Object getItem(int position) {
                return ListCellAdapter.this.items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Each call builds a new PanelItem and ignores convertView, so nothing is reused
                // between rows.
                return new PanelItem(ListCellAdapter.this.context, position, ListCellAdapter.this.items.get(position),
                        ListCellAdapter.this.icons.get(position), null).view;
            }
        });
        this.spinner.setOnItemSelectedListener(this);
        this.layout = new LinearLayout(context);
        this.layout.setOrientation(LinearLayout.VERTICAL);
        this.layout.addView(this.spinner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (content != null) {
            // A view can have only one parent, and addView throws IllegalStateException otherwise,
            // so the content is first removed from any layout it sits in.
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            // A height of 0 with weight 1 makes the content fill all the height the spinner
            // leaves.
            this.layout.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        }
    }

    @Override
    public void addItem(int iconRes, Object item) {
        this.items.add(item);
        // An icon resource of 0 stores null, which keeps icons the same length as items.
        this.icons.add(iconRes != 0 ? ContextCompat.getDrawable(this.context, iconRes) : null);
        ((BaseAdapter) this.spinner.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void selectIndex(int index) {
        // An index outside the list is ignored rather than passed to the spinner.
        if (index >= 0 && index < this.items.size()) {
            this.spinner.setSelection(index);
            // Calling select directly tells listeners at once; when the spinner later reports the
            // same position, select ignores it because currentIndex already matches.
            select(index);
        }
    }

    public final void select(int index) {
        if (index == this.currentIndex) {
            return;
        }
        this.currentIndex = index;
        // The copy lets a listener attach another listener during notification without a
        // ConcurrentModificationException.
        for (CellEntry entry : new ArrayList<>(this.listeners)) {
            // Listeners get null for the parent and the view, and the index as both the position
            // and the id.
            entry.onItemSelected(null, null, index, index);
        }
    }

    @Override
    public final int getCurrentIndex() {
        return this.currentIndex;
    }

    public final int getSelectedIndex() {
        return this.currentIndex;
    }

    @Override
    public View getView() {
        return this.layout;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem() {
        return this.currentIndex >= 0 && this.currentIndex < this.items.size() ? this.items.get(this.currentIndex) : null;
    }

    @Override
    public final Cell bindItem(int itemIndex, Object itemData) {
        // Replaces the item at a valid index; an out-of-range index changes nothing, and this cell
        // is returned either way.
        if (itemIndex >= 0 && itemIndex < this.items.size()) {
            this.items.set(itemIndex, itemData);
        }
        return this;
    }

    @Override
    public final Cell attachChild(CellEntry entry) {
        this.listeners.add(entry);
        return this;
    }

    @Override
    public final Cell getChild(int i) {
        // This cell has no separate children, so it returns itself for every index.
        return this;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Spinner selections go through the same repeat check as selectIndex.
        select(position);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
