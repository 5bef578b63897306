/*
 * Adapts a RouteSource to the ModelProvider interface. Counts, items, indexes, ranges, summaries,
 * status and grids are passed straight to the delegate. The title is the string resource titleRes,
 * fetched through the PlanetsApp instance. The class adds a fixed per-index colour palette and an
 * icon lookup by moon name that falls back to the icon of the delegate's cached planet.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import at.mivania.android.planets.PlanetsApp;

/**
 * adapter class
 */

public abstract class PlanetDelegate implements ModelProvider {
    public final RouteSource delegate;
    public final int titleRes;

    public PlanetDelegate(RouteSource delegate, int titleRes) {
        this.delegate = delegate;
        this.titleRes = titleRes;
    }

    @Override
    public final int getCount() {
        return delegate.size();
    }

    @Override
    public final OrbitalState getEntries(int position, BodyContext args) {
        return delegate.getRange( position, args );
    }

    @Override
    public final Body2 getItem(int position) {
        return delegate.getEntry( position );
    }

    @Override
    public final int getIndex(Body2 status) {
        return delegate.indexOf( status );
    }

    /** Colour of the dot of moon index in the widget, from a fixed palette. */
    public int getColor(int index) {
        final int[] palette = {0xFFFFE082, 0xFF80DEEA, 0xFFFFAB91, 0xFFC5E1A5, 0xFFB39DDB, 0xFFF48FB1, 0xFF90CAF9, 0xFFE6EE9C};
        // Math.abs keeps negative indexes in range; for example, both -3 and 11 pick the fourth of
        // the eight colours.
        return palette[Math.abs(index) % palette.length];
    }

    /**
     * Icon of moon index: the drawable named after the moon (e.g. triton, or phobos_nasa) if there
     * is one, else the planet's icon.
     */
    public int iconAt(int index) {
        final Context context = PlanetsApp.getInstance();
        final String name = delegate.getEntry( index ).getName().toLowerCase();
        // getIdentifier returns 0 when no drawable of that name exists, so 0 marks a miss at each
        // of the two lookups.
        int id = context.getResources().getIdentifier( name, "drawable", context.getPackageName() );
        if (id == 0) {
            id = context.getResources().getIdentifier( name + "_nasa", "drawable", context.getPackageName() );
        }
        // After both misses, the icon is chosen from PlanetIcons.planetIcons by the ordinal of the
        // planet from delegate.getCache().
        return id != 0 ? id : PlanetIcons.planetIcons[delegate.getCache().ordinal()];
    }

    @Override
    public final String toString() {
        // The localised title is fetched anew on each call, so anything that displays this object
        // through toString shows that title.
        return PlanetsApp.getInstance().getString( titleRes );
    }

    @Override
    public Drawable getIcon(BodyContext args) {
        // args is ignored; the icon depends only on the cached planet's ordinal.
        return EphemerisProvider.getDrawable( PlanetsApp.getInstance(), PlanetIcons.planetIcons[delegate.getCache().ordinal()] );
    }

    @Override
    public final Planet getInfo() {
        return delegate.getCache();
    }

    @Override
    public final SkyPosition getDetails(BodyContext args) {
        return delegate.getSummary( args );
    }

    public final OrbitModel getPosition(BodyContext args) {
        return delegate.getStatus( args );
    }

    public final boolean isAvailable() {
        return delegate.isReady();
    }

    public final double[][] getPoints(BodyContext args) {
        return delegate.computeMatrix( args );
    }

    public final double[][] getSamples(BodyContext args, int index, int count) {
        return delegate.computeGrid(args, index, count);
    }
}
