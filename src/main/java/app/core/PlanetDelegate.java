package app.core;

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

    @Override
    public final String toString() {
        return PlanetsApp.getInstance().getString( titleRes );
    }

    @Override
    public Drawable getIcon(BodyContext args) {
        return EphemerisProvider.getDrawable( PlanetsApp.getInstance(), PlanetIcons.iconOf( delegate.getCache() ) );
    }

    @Override
    public final Planet getInfo() {
        return delegate.getCache();
    }

    @Override
    public final SkyPosition getDetails(BodyContext args) {
        return delegate.getSummary( args );
    }

    @Override
    public final OrbitModel getPosition(BodyContext args) {
        return delegate.getStatus( args );
    }

    @Override
    public final boolean isAvailable() {
        return delegate.isReady();
    }

    @Override
    public final double[][] getPoints(BodyContext args) {
        return delegate.computeMatrix( args );
    }

    @Override
    public final double[][] getSamples(BodyContext args, int index, int count) {
        return delegate.computeGrid(args, index, count);
    }
}
