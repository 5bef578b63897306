package app.core;

import android.view.View;

/**
 * The holder of an item view of a list.
 */
public abstract class BaseViewHolder extends ItemHolder {
    public BaseViewHolder(View view) {
        super(view);
    }
}
