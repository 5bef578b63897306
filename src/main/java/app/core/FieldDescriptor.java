/*
 * Value type pairing a name with a property map. Two descriptors are equal only when both the name
 * and the map are equal, and withName builds one with an empty map.
 */
package app.core;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {

    public FieldDescriptor(final String s, final Map map) {
        super();

        // Neither argument is checked. equals, hashCode and toString dereference both fields, so
        // each must be non-null.
        this.name = s;
        this.properties = map;
    }

    public final boolean equals(final Object that) {
        if (this == that) return true;
        if (! (that instanceof FieldDescriptor)) return false;

        final FieldDescriptor other = (FieldDescriptor) that;

        return this.name.equals(other.name)
            && this.properties.equals(other.properties);
    }

    public final int hashCode() {
        return (this.name.hashCode() * 31) + this.properties.hashCode();
    }

    public final String toString() {
        return "FieldDescriptor{"
            + "name=" + this.name
            + ", properties=" + this.properties.values() + "}";
    }

    public static FieldDescriptor withName(final String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }


    public final String name;
    public final Map    properties;
}
