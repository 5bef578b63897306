/*
 * Cell contract: a view, bound item data, an item count and indexed children, with binding and
 * attaching returning a Cell.
 */
package app.core;

import android.view.View;

public interface Cell extends CellBase {

    public View getView();

    public int getItemCount();

    public Object getItem();

    public Cell bindItem(int itemIndex, Object itemData);

    public Cell attachChild(CellEntry entry);

    public Cell getChild(int i);
}
