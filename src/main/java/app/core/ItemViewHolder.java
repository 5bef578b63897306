/*
 * Wraps a row view for a RecyclerView adapter and keeps the same row as a ViewGroup so callers can
 * reach its children without casting again.
 */
package app.core;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Holds the row view of an ItemAdapter. */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ViewGroup view;

    /**
     * Both calls to getItemView must return the same view, since the holder's itemView and the
     * view field are meant to be one object.
     */
    public ItemViewHolder(ItemView itemView) {
        super(itemView.getItemView());
        // The cast throws ClassCastException if the row view is not a ViewGroup.
        this.view = (ViewGroup) itemView.getItemView();
    }
}
