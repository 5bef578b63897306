package app.core;

/** A step run on a screen's UI thread. Kind 0 rebuilds the screen after the bought items changed. */
public final class UiTask implements Runnable {
    public final BaseActivity activity;
    public final int kind;

    public UiTask(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
            default:
                if (!this.activity.isFinishing()) {
                    this.activity.recreate();
                }
                return;
        }
    }
}
