package app.core;


/**
 * A task of the kind given with the object it works on: the settings store of a settings page
 * (kind 3, the location settings), or the matcher of a splitter.
 */
public class BaseTask {
    public final int kind;
    public final Object store;

    public BaseTask() {
        this(0, null);
    }

    public BaseTask(int kind, Object store) {
        this.kind = kind;
        this.store = store;
    }

    /** The location accuracy kept in the settings store: HIGHEST uses GPS. */
    public final Priority getAccuracy() {
        PreferenceBackend prefs = (PreferenceBackend) this.store;
        try {
            return Priority.valueOf(prefs.getString("locationsupplier.accuracy", Priority.BLOCK_LEVEL.name()));
        } catch (IllegalArgumentException e) {
            return Priority.BLOCK_LEVEL;
        }
    }

    /** Makes a location provider take up the stored location settings. */
    public final void refresh(LocationProvider provider) {
        provider.setPriority(getAccuracy());
        if (provider instanceof DefaultLocationProvider) {
            ((DefaultLocationProvider) provider).refresh();
        } else {
            provider.restart();
        }
    }

    /** Called when the task has nothing to do; does nothing by default. */
    public void onIdle() {
    }

    /** A splitter that breaks text where the matcher matches. */
    public static BaseTask of(Object matcher) {
        return new BaseTask(0, matcher);
    }
}
