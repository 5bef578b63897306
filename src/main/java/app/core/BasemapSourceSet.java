package app.core;

import android.content.Context;

/** The tile sources of basemap.at, by route; the caller adds the sources for its context. */
public final class BasemapSourceSet extends TileSourceSet {
    public final Context context;

    public BasemapSourceSet(Context context) {
        super();
        this.context = context;
    }
}
