package app.core;

import android.app.AlertDialog;
import android.content.Context;

/** An alert dialog of the app, whose buttons take the app's colours and icons. */
public class AppDialog extends AlertDialog {

    public AppDialog(Context context) {
        super(context);
    }

    public AppDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
