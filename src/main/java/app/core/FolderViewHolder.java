/*
 * Binds a tree folder row whose first child is an icon and second a label, showing the node's
 * value as the label text and, when the folder opens or shuts, turning the icon and swapping the
 * label's folder drawable.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import at.mivania.android.planets.R;

public final class FolderViewHolder extends ViewBinder {

    public final ImageView icon;
    public final TextView label;

    public FolderViewHolder(View view) {
        super(view);
        ViewGroup vg = (ViewGroup) view;
        icon = (ImageView) vg.getChildAt(0);
        label = (TextView) vg.getChildAt(1);
    }

    @Override
    public final void bindModel(TreeNode model) {
        this.boundModel = model;
        this.label.setText((CharSequence) model.value);
    }

    @Override
    public final void onVisibilityChanged(boolean isExpanded) {
        // Only the difference to the target angle is animated, so an icon already at 90 is not
        // turned again; gaps of 1 degree or less are skipped.
        int targetRotation = isExpanded ? 90 : 0;
        int currentRotation = Math.round(icon.getRotation());
        int delta = targetRotation - currentRotation;

        if (Math.abs(delta) > 1) {
            icon.animate()
                    .rotationBy(delta)
                    .start();
        }

        int iconRes = isExpanded ? R.drawable.folder_open_small : R.drawable.folder_small;
        label.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    }
}
