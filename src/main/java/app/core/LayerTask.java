package app.core;

import java.util.concurrent.Callable;

/**
 * Computes a layer of a moons drawing off the UI thread: kind 0 the moons ordered from far to
 * near, kind 1 the status of the planet (the turn of its pole).
 */
public final class LayerTask implements Callable<Object> {
    public final PlanetDrawable2 drawable;
    public final int kind;

    public LayerTask(PlanetDrawable2 drawable, int kind) {
        this.drawable = drawable;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        RouteSource source = ((PlanetDelegate) this.drawable.planetModel).delegate;
        switch (this.kind) {
            case 0:
                return new SortedItems(source, this.drawable.planetKey);
            default:
                return source.getStatus(this.drawable.planetKey);
        }
    }
}
