package at.mivania.android.util.gui.control.tree;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

import planets.TreeIcons;
import planets.TreeStyles;
import planets.TreeAttributes;

/**
 * List A list view is a group of items displayed in a vertical scrolling
 * column. You can display a list by using the ListView class .
 * <p>
 * This view has a tree view behaviour. The nodes and leaf in the tree are the
 * items of the list.
 *
 */
public class TreeViewList extends ListView {

    private static final int expandedIconRes = TreeIcons.expanded;
    private static final int collapsedIconRes = TreeIcons.collapsed;
    private Drawable selectedIcon;
    private Drawable lineIcon;
    private boolean showRootNode;
    private int indentWidth = 0;
    private int maxDepth = 0;
    private Drawable collapsedIcon;
    private Drawable expandedIcon;
    private boolean itemClickEnabled;
    TreeViewAdapter treeAdapter;

    public TreeViewList(Context context, AttributeSet attrs) {
        this(context, attrs, TreeStyles.defaultStyle);
    }

    /**
     * Attribute indices into TreeAttributes.treeViewList are: 0 show root, 1 collapsed icon, 2
     * expanded icon, 3 indent, 4 item click, 5 max depth, 6 selected icon, 7 line icon.
     */
    public TreeViewList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray myTypedArray = context.obtainStyledAttributes(attrs, TreeAttributes.treeViewList);
        // When the attribute is absent, the expand and collapse icons fall back to the TreeIcons
        // resources.
        collapsedIcon = myTypedArray.getDrawable(1);
        if (collapsedIcon == null) {
            collapsedIcon = context.getResources().getDrawable(collapsedIconRes);
        }
        expandedIcon = myTypedArray.getDrawable(2);
        if (expandedIcon == null) {
            expandedIcon = context.getResources().getDrawable(expandedIconRes);
        }
        // The indent stays 0 and the maximum depth is 21 when these attributes are not given.
        indentWidth = myTypedArray.getDimensionPixelSize(3, indentWidth);
        maxDepth = myTypedArray.getInteger(5, 21);
        // The selected and line icons have no fallback and may be null.
        selectedIcon = myTypedArray.getDrawable(6);
        lineIcon = myTypedArray.getDrawable(7);
        showRootNode = myTypedArray.getBoolean(0, true);
        itemClickEnabled = myTypedArray.getBoolean(4, true);
        myTypedArray.recycle();
    }

    /**
     * Sets the data behind this TreeViewList.
     * <p>
     * The adapter passed to this method must subclass {@link TreeViewAdapter}.
     * An
     * <p>
     * {@link AdapterTypeException} is thrown otherwise.
     *
     * @param adapter The TreeViewAdapter which is responsible for maintaining
     * the data backing this list and for producing a view to represent an item
     * in that data set.
     *
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        // Any other adapter type is rejected before any state changes.
        if (!(adapter instanceof TreeViewAdapter)) {
            throw new AdapterTypeException("The adapter is not of TreeViewAdapter type");
        }
        // Settings are pushed into the adapter before super.setAdapter, so the first layout
        // already uses these icons, depth and indent.
        treeAdapter = (TreeViewAdapter) adapter;
        treeAdapter.setExpandedDrawable(expandedIcon);
        treeAdapter.setCollapsedDrawable(collapsedIcon);
        treeAdapter.setMaxDepth(maxDepth);
        treeAdapter.setIndentWidth(indentWidth);
        treeAdapter.setSelectedDrawable(selectedIcon);
        treeAdapter.setLineDrawable(lineIcon);
        treeAdapter.setShowRootNode(showRootNode);
        // When item clicks are disabled, this method installs no item listeners.
        if (itemClickEnabled) {
            setOnItemClickListener(new ItemClickListener(this));
            setOnItemLongClickListener(new ItemLongClickListener(this));
        } else {
            setOnClickListener(null);
        }
        super.setAdapter(treeAdapter);
    }

}
