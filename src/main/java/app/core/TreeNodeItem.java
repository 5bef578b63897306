package app.core;

/**
 * A row of a tree list: a node with the layout it is shown with.
 */
public class TreeNodeItem extends TreeNode {

    public final int layoutId;

    public TreeNodeItem(Object value, int layoutId) {
        super(value);
        this.layoutId = layoutId;
    }

    public TreeNodeItem(Object value) {
        this(value, 0);
    }
}
