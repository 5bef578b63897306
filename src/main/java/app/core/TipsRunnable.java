package app.core;

import at.mivania.android.planets.gui.VisibleObjectsActivity;

/** A step run after layout on a screen with tips. Kind 11 shows and redraws the visible-objects screen's tips. */
public final class TipsRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TipsRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 11:
            default: {
                VisibleObjectsActivity activity = (VisibleObjectsActivity) this.target;
                if (activity.tipsPanel != null) {
                    activity.tipsTarget.onDrawn();
                    activity.tipsPanel.getRootView().invalidate();
                }
                return;
            }
        }
    }
}
