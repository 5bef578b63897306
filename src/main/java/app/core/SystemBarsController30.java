package app.core;

import android.view.Window;

/** System bar control from API level 30 on. */
public class SystemBarsController30 extends SystemBarsController {

    public SystemBarsController30(Window window, ActivityHost host) {
        super(window, host);
    }
}
