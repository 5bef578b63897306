package app.core;

import java.util.ArrayList;

/**
 * The rows of a tree shown as a list: expanding a node inserts the rows of its children after
 * it, collapsing removes them; the notifier tells the list view.
 */
public abstract class TreeListController {
    public final ArrayList items = new ArrayList();
    public ChangeNotifier notifier = null;

    /** Inserts the rows below node at position and returns how many were inserted. */
    public abstract int expand(TreeNodeItem node, int position);

    /** Removes the rows below node and returns how many were removed. */
    public abstract int collapse(TreeNodeItem node, boolean recursive);
}
