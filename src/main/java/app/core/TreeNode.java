package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a tree shown as an expandable list: its value (the text of a folder row), its parent
 * and children, its depth and whether its children are shown.
 */
public class TreeNode {

    public Object value;
    public TreeNode parent = null;
    public final ArrayList<TreeNode> children = new ArrayList<>();
    public boolean expanded = false;

    public TreeNode(Object value) {
        this.value = value;
    }

    public final TreeNode addChild(TreeNode child) {
        child.parent = this;
        children.add(child);
        return this;
    }

    public final boolean isLeaf() {
        return children.isEmpty();
    }

    public final boolean isRoot() {
        return parent == null;
    }

    /** Depth below the root (the root is 0). */
    public final int getLevel() {
        int level = 0;
        for (TreeNode p = parent; p != null; p = p.parent) {
            level++;
        }
        return level;
    }

    public final List<TreeNode> getChildren() {
        return children;
    }

    /** The rows shown below this node when expanded: the children, and theirs where expanded. */
    public final List<TreeNode> visibleDescendants() {
        ArrayList<TreeNode> out = new ArrayList<>();
        for (TreeNode child : children) {
            out.add(child);
            if (child.expanded) {
                out.addAll(child.visibleDescendants());
            }
        }
        return out;
    }
}
