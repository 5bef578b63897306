package app.core;

import java.util.TreeMap;

/**
 * Values looked up by a key that keyFunction computes from an object, e.g. a body's name.
 */
public class KeyedLookup {
    public final TreeMap entries = new TreeMap();
    public KeyFunction keyFunction;

    public KeyedLookup(KeyFunction keyFunction) {
        this.keyFunction = keyFunction;
    }

    public final Object lookup(Object object) {
        return this.entries.get(this.keyFunction.apply(object));
    }
}
