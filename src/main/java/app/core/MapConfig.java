/*
 * Static map-rendering settings fixed at class load, including a thread count one above the
 * processor count and a set of four key/value tag filters.
 */
package app.core;

import java.util.HashSet;

public abstract class MapConfig {
    public static int threadCount;
    public static final int maxThreads;
    public static final HashSet tagFilters;
    public static final int unsetValue;
    public static boolean useCache;
    public static final boolean useTiles;
    public static final int minZoom;
    public static final boolean antialias;

    static {
        // One more than the available processors, so 8 cores give 9. Unlike maxThreads, this field
        // is not final and can be changed later.
        threadCount = Runtime.getRuntime().availableProcessors() + 1;
        maxThreads = 2;
        tagFilters = new HashSet();
        unsetValue = -1;
        // useCache is the only flag here that is not final, so code elsewhere may switch it.
        useCache = true;
        useTiles = true;
        minZoom = 1;
        antialias = true;

        tagFilters.add(new TagFilter("natural", ""));
        tagFilters.add(new TagFilter("natural", "nosea"));
        tagFilters.add(new TagFilter("freizeitkarte", "meer"));
        tagFilters.add(new TagFilter("freizeitkarte", "land"));
    }
}
