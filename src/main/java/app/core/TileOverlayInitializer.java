/*
 * Tile source set that, when merged with a MapView, prepares Mapsforge graphics for the host
 * application and installs a tile provider. The provider serves a single tile layer built from the
 * second MapsforgeTileSource, while the first one goes only to the base class. The method stores
 * Route.NORMAL as current and returns it.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;

import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.osmdroid.tileprovider.MapTileProviderArray;
import org.osmdroid.tileprovider.modules.MapTileModuleProviderBase;
import org.osmdroid.tileprovider.util.SimpleRegisterReceiver;
import org.osmdroid.views.MapView;

public final class TileOverlayInitializer extends TileSourceSet {
    public final HostActivity host;
    public final MapsforgeTileSource mapConfig;

    /**
     * The first source goes to the base TileSourceSet; the second is used to build the tile layers.
     */
    public TileOverlayInitializer(final MapsforgeTileSource mapConfig, final HostActivity host, final MapsforgeTileSource mapConfig2) {
        super(mapConfig);
        this.host = host;
        this.mapConfig = mapConfig2;
    }

    @Override
    public final Route mergeWith(Route route, final MapView mapView) {
        final Context applicationContext = this.host.getApplicationContext();
        // The Mapsforge graphic factory is created before any tile layer, because Mapsforge needs
        // it to draw tiles.
        AndroidGraphicFactory.createInstance(this.host.getApplication());
        // One register receiver on the application context is shared by the tile layer and the
        // provider array.
        SimpleRegisterReceiver locator = new SimpleRegisterReceiver(applicationContext);
        final MapsforgeTileSource mapConfig = this.mapConfig;
        final TileLayer baseLayer = new TileLayer(locator, mapConfig, 1);
        // Layers are added in this order: the drawn tiles first.
        final ArrayList<MapTileModuleProviderBase> layers = new ArrayList<>();
        layers.add(baseLayer);
        // The provider array gets the layers as an array in list order, so adding more layers
        // means adding them to the list before this call.
        final MapTileProviderArray parentTileProvider = new MapTileProviderArray(mapConfig, locator, layers.toArray(new MapTileModuleProviderBase[0]));
        mapView.setTileProvider(parentTileProvider);
        this.current = Route.NORMAL;
        return Route.NORMAL;
    }
}
