package app.core;

import at.mivania.android.planets.gui.solarSystem.SolarSystemActivity2;

/**
 * A step posted to a view so that it runs once the screen is laid out. Kind 3 has the solar system
 * screen redraw on each new model, applies its filter and redraws it; kind 9 shows a screen's date.
 */
public final class PostedTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public PostedTask(int kind, Object target) {
        this(kind, target, null);
    }

    public PostedTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3: {
                SolarSystemActivity2 activity = (SolarSystemActivity2) this.target;
                activity.dataStore.getOrCreateCache().observe(activity, new DispatchConsumer(6, activity));
                if (activity.skyView != null) {
                    activity.applyFilter(activity.filterChecked);
                    activity.skyView.invalidate();
                }
                return;
            }
            case 9:
            default:
                ((ActivityCallbacks) this.target).applyDate((BodyContext) this.argument);
                return;
        }
    }
}
