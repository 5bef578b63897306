package app.core;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The location providers made in this process (all), and the factories of other providers than
 * the default one that the device offers (none are registered in this build).
 */
public final class LocationProviders {
    public static final Set all = new CopyOnWriteArraySet();
    public static final CopyOnWriteArrayList factories = new CopyOnWriteArrayList();
}
