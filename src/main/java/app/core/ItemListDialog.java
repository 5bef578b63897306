/*
 * Shows the selectable entries as a button above the content. getView builds the layout once.
 * Tapping the button opens a list dialog of the entries from every section; a pick goes through
 * onSelected to the listener, and the button label follows selectedIndex.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * The objects a screen can show, for screens without a toolbar: a button above the content names
 * the selected object, and tapping it offers the list in a dialog.
 */
public final class ItemListDialog extends ItemListView {
    public Button button = null;

    public ItemListDialog(Context host, View content) {
        super(host, content);
    }

    @Override
    public final View getView() {
        // The layout is built on the first call only; later calls return the same view.
        if (this.view == null) {
            LinearLayout layout = new LinearLayout(this.host);
            layout.setOrientation(LinearLayout.VERTICAL);
            Button button = new Button(this.host);
            // Entry names keep their case on the button.
            button.setAllCaps(false);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showChoices();
                }
            });
            this.button = button;
            layout.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (this.content != null) {
                // A view can have only one parent, so the content is detached first.
                if (this.content.getParent() instanceof ViewGroup) {
                    ((ViewGroup) this.content.getParent()).removeView(this.content);
                }
                // A height of 0 with weight 1 gives the content all the space below the button.
                layout.addView(this.content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
            }
            this.view = layout;
            // The button exists by now, so a selection made before the view was built is shown.
            showSelection();
        }
        return this.view;
    }

    public final void showChoices() {
        // Entries are flattened across sections, so the dialog index is a position in this
        // combined list.
        ArrayList<ItemEntry> entries = entries();
        CharSequence[] names = new CharSequence[entries.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = entries.get(i).toString();
        }
        new android.app.AlertDialog.Builder(this.host).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onSelected(which);
                // onSelected records the index and tells the listener; the label is updated
                // afterwards.
                showSelection();
            }
        }).show();
    }

    @Override
    public final void getChild(int index) {
        // This updates only the label and does not tell the listener.
        this.selectedIndex = index;
        showSelection();
    }

    private void showSelection() {
        ArrayList<ItemEntry> entries = entries();
        // An index of -1, an index past the end, or a call before the view exists leaves the label
        // as it is.
        if (this.button != null && this.selectedIndex >= 0 && this.selectedIndex < entries.size()) {
            this.button.setText(entries.get(this.selectedIndex).toString());
        }
    }
}
