package app.core;

import java.util.LinkedHashSet;

/** The classes to recreate when saved state is restored, in the order they were registered. */
public final class RestoreRegistry {
    public final Object owner;
    public final LinkedHashSet classNames = new LinkedHashSet();

    public RestoreRegistry(Object owner) {
        this.owner = owner;
    }
}
