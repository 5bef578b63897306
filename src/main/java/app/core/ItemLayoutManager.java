package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays out the item views of a list.
 */
public abstract class ItemLayoutManager {
    public abstract int getChildCount();

    /** The adapter position of an item view, as its layout parameters record it. */
    public static int getPosition(View view) {
        return ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
    }
}
