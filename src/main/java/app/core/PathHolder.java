package app.core;

import android.graphics.Path;

/** A path of the map renderer. */
public final class PathHolder {
    public final Path path;

    public PathHolder() {
        this(new Path());
    }

    public PathHolder(Path path) {
        this.path = path;
    }
}
