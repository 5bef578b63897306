package app.core;

import androidx.recyclerview.widget.RecyclerView;

/** Where a list row's view stood before or after a layout, for the item animations. */
public class HolderInfo extends RecyclerView.ItemAnimator.ItemHolderInfo {
}
