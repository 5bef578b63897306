package app.core;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The open screens that show the ad slot. When the count of bought items changes, every
 * registered screen is refreshed; state holds the last count seen.
 */
public final class ActivityRegistry {
    public static final ReentrantLock lock = new ReentrantLock();
    public static final BooleanStateFlow state = new BooleanStateFlow((Object) Integer.valueOf(0));
    public static final Set activities = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap()));
    public static final Set registered = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap()));

    public final BaseActivity activity;
    public final AdSlotCallback adSlot;
    public final AppPrefs prefs;

    public ActivityRegistry(BaseActivity activity, AdSlotCallback adSlot, AppPrefs prefs) {
        this.activity = activity;
        this.adSlot = adSlot;
        this.prefs = prefs;
        activities.add(activity);
        registered.add(this);
    }
}
