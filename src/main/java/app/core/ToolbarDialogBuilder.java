package app.core;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;

/**
 * A dialog builder whose dialog has a toolbar at the top.
 */
public class ToolbarDialogBuilder extends DialogBuilder {
    public final Toolbar toolbar;

    public ToolbarDialogBuilder(Context context) {
        super(context);
        this.toolbar = new Toolbar(context);
    }
}
