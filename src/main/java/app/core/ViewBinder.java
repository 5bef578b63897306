/*
 * Abstract view holder that keeps the TreeNode it shows; subclasses bind models, and visibility
 * changes do nothing by default.
 */
package app.core;

import android.view.View;

public abstract class ViewBinder extends BaseViewHolder {
    public TreeNode boundModel;

    public abstract void bindModel(TreeNode treeNode);

    public void onVisibilityChanged(boolean z) {
    }

    public ViewBinder(View view) {
        super(view);
        this.boundModel = null;
    }
}
