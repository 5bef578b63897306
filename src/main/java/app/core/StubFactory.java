package app.core;

import java.util.TreeMap;

/**
 * A lookup from names to resource ids, with the function that gives an object's name. The
 * catalog of star links is built from it.
 */
public abstract class StubFactory {
    public final Object keyFunction;
    public final TreeMap index = new TreeMap();

    protected StubFactory(Object keyFunction) {
        this.keyFunction = keyFunction;
    }

    public final void put(int resId, String name) {
        this.index.put(name, Integer.valueOf(resId));
    }

    /** The star link catalog: its key function first, its name-to-resource index second. */
    public static ObjectPair getLookup() {
        StarWikiCatalog catalog = StarWikiCatalog.getInstance();
        return new ObjectPair(catalog.keyFunction, catalog.index);
    }
}
