package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The holder of an item view of a list.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }
}
