package app.core;

import android.view.Window;

/** System bar appearance from API level 30 on. */
public class Api30Flags extends Api26Flags {

    public Api30Flags(Window window, Object host) {
        super(window, host);
    }
}
