package app.core;

import at.mivania.android.planets.gui.VisibleObjectsActivity;

/**
 * A condition that is checked when needed: kind 0, the offline map shows the device's position;
 * kind 1, the orientation sensors' screen is active; kind 2, the compass of the visible-objects
 * screen is switched on.
 */
public final class Condition implements StateSource {
    public final int kind;
    public final Object target;

    public Condition(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public Object get() {
        switch (kind) {
            case 0:
                return ((MapLayer) target).settings.isMyLocationEnabled();
            case 1:
                return Boolean.TRUE.equals(((OrientationSensorController) target).stateFlag.get());
            default:
                return ((VisibleObjectsActivity) target).refreshPending;
        }
    }
}
