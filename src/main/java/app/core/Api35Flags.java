package app.core;

import android.view.Window;

/** System bar appearance from API level 35 on. */
public class Api35Flags extends Api26Flags {

    public Api35Flags(Window window, Object host) {
        super(window, host);
    }
}
