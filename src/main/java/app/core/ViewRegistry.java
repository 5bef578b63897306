package app.core;

import java.util.WeakHashMap;

/** The views that have a window insets listener set, held weakly. */
public final class ViewRegistry {
    public static final WeakHashMap views = new WeakHashMap();
}
