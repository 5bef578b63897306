package app.core;

import android.view.Window;

/** System bar control from API level 26 on. */
public class SystemBarsController26 extends SystemBarsController {

    public SystemBarsController26(Window window, ActivityHost host) {
        super(window, host);
    }
}
