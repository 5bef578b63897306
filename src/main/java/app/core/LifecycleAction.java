/*
 * Runs one call on a web view handle chosen by action code: 5 sends an onSdkImpression event with
 * an empty parameter map, 2 pauses, 3 resumes, 0, 1, 4 and 6 destroy, and any other code releases
 * it.
 */
package app.core;

import java.util.HashMap;

public final class LifecycleAction implements Runnable {

    public final WebViewHandle target;
    public final int action;

    public LifecycleAction(WebViewHandle target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 5:
                HashMap event = new HashMap(0);
                this.target.sendEvent("onSdkImpression", event);
                break;
            case 2:
                this.target.onPause();
                break;
            case 3:
                this.target.onResume();
                break;
            case 4:
            case 1:
            case 0:
            case 6:
                this.target.destroy();
                break;
            default:
                this.target.release();
        }
    }
}
