package app.core;

/**
 * Runs an action for an activity on its main thread.
 */
public final class ActivityRunner implements Runnable {
    public final HostActivity activity;
    public final PromptAction action;

    public ActivityRunner(HostActivity activity, PromptAction action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        this.action.activity = this.activity;
        this.activity.runOnUiThread(this.action);
    }
}
