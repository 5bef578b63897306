package app.core;

import android.view.Window;

/** System bar control from API level 35 on. */
public class SystemBarsController35 extends SystemBarsController {

    public SystemBarsController35(Window window, ActivityHost host) {
        super(window, host);
    }
}
