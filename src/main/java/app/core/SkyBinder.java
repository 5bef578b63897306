package app.core;

/**
 * Ties the body-group selector of the solar system screen to its time bar: the selector's index
 * is kept in the process-wide store under the screen's class name plus ".objIndex" each time the
 * bar's time changes hands to the screen, so a screen made again opens on the same group.
 */
public final class SkyBinder {

    public final ActionHost host;
    public final ObjectNavigator navigator;
    public final String key;

    public SkyBinder(ActionHost host, ObjectNavigator navigator) {
        this.host = host;
        this.navigator = navigator;
        this.key = navigator.host.getClass().getName() + ".objIndex";
        save();
    }

    /** Stores the current selection. */
    public final void save() {
        Object values = RotationMatrix.getInstance().values;
        if (values instanceof java.util.concurrent.ConcurrentHashMap) {
            ((java.util.concurrent.ConcurrentHashMap) values).put(key, navigator.selectedIndex);
        }
    }
}
