package app.core;

import android.content.Context;

import java.util.ArrayList;

public final class TileOverlayInitializer extends MapLayer {
    public final HostActivity host;
    public final MapConfig mapConfig;

    /**
     * The first config goes to the base MapLayer; the second is used to build the tile layers.
     */
    public TileOverlayInitializer(final MapConfig mapConfig, final HostActivity host, final MapConfig mapConfig2) {
        super(mapConfig);
        this.host = host;
        this.mapConfig = mapConfig2;
    }

    @Override
    public final Route setUp(Route route, final TileMapView mapView) {
        final Context applicationContext = this.host.getApplicationContext();
        Locator locator = new Locator(applicationContext);
        final MapConfig mapConfig = this.mapConfig;
        final ThrottledTask parentTileProvider = new ThrottledTask(mapConfig, locator);
        final TileLayer baseLayer = new TileLayer(locator, mapConfig, 1);
        // Layers are added in this order: base tiles, the stub, then the screen-sized layer.
        final ArrayList layers = parentTileProvider.layers;
        layers.add(baseLayer);
        layers.add(new TileStub(mapConfig, locator));
        final PreferenceHolder preferences = new PreferenceHolder(0);
        final MapConfig context = (MapConfig) parentTileProvider.config;
        // The screen size is read once here, so the layer keeps that size afterwards.
        final short n = DisplayConfig.get().width;
        final short n2 = DisplayConfig.get().height;
        final TileLayer tileLayer = new TileLayer(locator, n, n2);
        tileLayer.config = context;
        tileLayer.preferences = preferences;
        layers.add(tileLayer);
        mapConfig.settings.getClass();
        mapView.setTileProvider(parentTileProvider);
        // Always returns NORMAL, whatever route is passed in.
        return Route.NORMAL;
    }
}
