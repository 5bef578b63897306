package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holds the view of one row of a list and knows the row's position. */
public class ItemHolder extends RecyclerView.ViewHolder {

    public ItemHolder(View itemView) {
        super(itemView);
    }
}
