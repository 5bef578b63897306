package app.core;

import android.app.Dialog;

import androidx.appcompat.widget.Toolbar;

/**
 * A shown dialog with a toolbar at the top.
 */
public class ToolbarDialogHandle extends DialogHandle {
    public final Toolbar toolbar;

    public ToolbarDialogHandle(Dialog dialog, Toolbar toolbar) {
        super(dialog);
        this.toolbar = toolbar;
    }
}
