package app.core;

/**
 * Runs one step on activity chosen by mode: 0 recreates it, 1 schedules mode 2, 10 opens the GNSS
 * status app's store page, and any other value recreates it through TaskRunnable's hooks.
 */
public final class ActivityAction implements Runnable, ActionRunnable {
    public final int mode;
    public final HostActivity activity;

    public ActivityAction(HostActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public ActivityAction(int mode, HostActivity activity) {
        this(activity, mode);
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // HostActivity.recreate
            case 0: {
                this.activity.recreate();
                return;
            }
            // schedules mode 2 to run in 100 ms
            case 1: {
                HostActivity thisActivity = this.activity;
                ActivityAction action = new ActivityAction(thisActivity, 2);
                // Mode 2 runs 100 ms later on the main handler; mode 1 does nothing else.
                MapEvent.getMainHandler().postDelayed((Runnable) action, 100L);
                return;
            }
            case 10: {
                new ActionTask(4, new MenuActions(this.activity)).call();
                return;
            }
            default: {
                HostActivity thisActivity = this.activity;
                new TaskRunnable(2, thisActivity).run();
                return;
            }
        }
    }
}
