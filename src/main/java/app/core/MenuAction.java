package app.core;

import at.mivania.android.planets.gui.eclipse.map.EclipseMapActivity;

import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A menu item of the eclipse map: kind 1 shows or hides the pins of the path's events, kind 0
 * shows the eclipse's information.
 */
public final class MenuAction implements Callable {
    public final EclipseMapActivity activity;
    public final int kind;

    public MenuAction(EclipseMapActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (this.kind) {
            case 1:
                this.activity.showPins = !this.activity.showPins;
                this.activity.updatePins();
                return null;
            default:
                // The dialog shows the details of the eclipse the map was opened from.
                Object details = ((ConcurrentHashMap) RotationMatrix.getInstance().registry).get("solarEclipseDetails");
                if (details != null) {
                    ((EclipseViewModel) new ViewModelLookup(this.activity).get(EclipseViewModel.class)).data.postValue(details);
                }
                new AdEventDispatcher(1, null).accept(this.activity);
                return null;
        }
    }
}
