/*
 * Holds one shared instance and a static WeakHashMap, whose weakly referenced keys let entries
 * disappear once those keys are otherwise unreachable.
 */
package app.core;

import java.util.WeakHashMap;

public final class WeakCache {


    public static final WeakCache instance;
    public static final WeakHashMap cache;

    static{
        instance = new WeakCache();
        cache = new WeakHashMap();
    }
}
