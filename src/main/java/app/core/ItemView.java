package app.core;

import android.view.ContextMenu;
import android.view.View;

/** A list row's view: shows one item at a position. */
public interface ItemView {
    View bind(ListItem item, int position);

    ContextMenu.ContextMenuInfo getContextMenuInfo();

    View getItemView();
}
