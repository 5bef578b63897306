/*
 * Drives a map view built on osmdroid types behind the shared map provider API. create must run
 * first: it picks a tile source set from mapMode, builds the view, attribution label, compass,
 * location and direction overlays, and hooks up a map listener and a lifecycle observer. Until
 * then mapView, tileSource and myLocationOverlay are null. Pins, polylines and polygons become
 * overlays in the view's list, and pins are also tracked in the inherited pins map.
 * setTerrainOverlay, setMapType, reloadLocationIcons and createPinOverlay all read and rewrite
 * nightMode, the current tile source set and the shared info window. requestGc throttles
 * tile-cache trimming after the map moves.
 */
package at.mivania.android.util.map.gui.osmdroid;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import at.mivania.android.planets.R;
import at.mivania.android.util.map.gui.mapsforge.MapsforgeFiles;

import java.io.File;
import java.util.List;
import java.util.Set;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;

import smp.AbstractMapProvider;
import smp.AssetRenderTheme;
import smp.BaseActivity;
import smp.BasemapTileSourceSet;
import smp.CameraPosition;
import smp.ColorFilters;
import smp.CompassOverlay;
import smp.DefaultMapConfiguration;
import smp.DefaultOverlayManager;
import smp.DelayedMapListener;
import smp.DirectionCallback;
import smp.DirectionOverlay;
import smp.FirstLayoutListener;
import smp.GeoBounds;
import smp.GraphicFactory;
import smp.InfoWindow;
import smp.LifecycleListener;
import smp.LocationSource;
import smp.MapConfiguration;
import smp.MapEventHandler;
import smp.MapListener;
import smp.MapMarker;
import smp.MapOptions;
import smp.MapOverlay;
import smp.MapProvider;
import smp.MapType;
import smp.MapViewController;
import smp.MapViewOverlay;
import smp.MapsforgeTileSource;
import smp.MapsforgeTileSourceSet;
import smp.MyLocationOverlay;
import smp.OnlineTileSource;
import smp.OrientationCallback;
import smp.OrientationProvider;
import smp.OsmMapView;
import smp.Pin;
import smp.PinInfoAdapter;
import smp.PinInfoWindow;
import smp.PinMarker;
import smp.PolygonData;
import smp.PolygonOverlay;
import smp.PolylineData;
import smp.PolylineOverlay;
import smp.PreferenceSettings;
import smp.PreferenceUtils;
import smp.ScrollEvent;
import smp.SharedCallback;
import smp.SingleTileSourceSet;
import smp.SwisstopoTileSourceSet;
import smp.TileCache;
import smp.TileLayer;
import smp.TileSourceFactory;
import smp.TileSourceSet;
import smp.TileSources;
import smp.Units;
import smp.ViewUtils;
import smp.WmsTileSource;
import smp.WmtsTileSource;
import smp.XyzTileSource;
import smp.ZoomEvent;

public final class OsmDroidProvider2 extends AbstractMapProvider
{
    public OsmMapView mapView = null;

    public MyLocationOverlay myLocationOverlay = null;

    public AttributionLabel tileOverlayGroup = null;

    public CompassOverlay compassOverlay = null;

    public OrientationListener compassListener = null;

    /**
     * Selector passed to TileSourceFactory.indexOf in create to choose the tile source set.
     */
    public final int mapMode;

    public final LocationSource locationProvider;

    /**
     * Set once in create. Before that, getMapTypes and getMapType fall back through their catch
     * blocks.
     */
    public TileSourceSet tileSource = null;

    public DirectionOverlay directionOverlay = null;

    /**
     * Last value applied by setTerrainOverlay. It also picks the navigation icon colour in
     * reloadLocationIcons.
     */
    public boolean nightMode = false;

    public OsmDroidProvider2(
            MapOptions options,
            Runnable onMapChanged,
            Runnable onPinClick,
            MapEventHandler eventHandler,
            int mapMode,
            Context context)
    {
        super(options, onMapChanged, onPinClick, eventHandler);

        this.mapMode = mapMode;
        // The three provider names are registered on the location source in this order.
        // updateMyLocation starts and stops the source.
        this.locationProvider = new LocationSource(context);
        this.locationProvider.providers.add("gps");
        this.locationProvider.providers.add("network");
        this.locationProvider.providers.add("passive");
    }

    /**
     * Single info window shared by all pin markers, created lazily by createPinOverlay.
     */
    public InfoWindow tileProviderCache = null;

    /**
     * The flag is stored in nightMode and only acted on when the map exists and the value changes.
     * The night colour filter reaches the tiles only when no satellite or hybrid type is active.
     * For example, passing true on a hybrid map sets the flag and swaps the icons but clears the
     * filter.
     */
    public MapProvider<MapMarker, PolygonOverlay, PolylineOverlay, Object> setTerrainOverlay(boolean
            terrainOverlay)
    {
        BaseActivity c = getActivity();

        // Stays false when there is no activity or tile source, so the filter then follows
        // nightMode alone.
        boolean isRelief = false;

        if (c != null)
        {
            var t = tileSource;

            if (t != null)
            {
                MapType d = t.getMapType();

                isRelief = d == MapType.SATELLITE || d == MapType.HYBRID;
            }
        }

        if (mapView != null && terrainOverlay != nightMode)
        {
            nightMode = terrainOverlay;

            // The icons depend on nightMode, so they are reloaded after it changes.
            reloadLocationIcons();

            ((DefaultOverlayManager) mapView.getOverlayManager()).tilesOverlay.colorFilter = nightMode && !isRelief
                    ? ColorFilters.nightFilter : null;

            invalidate();
        }

        return this;
    }

    public final void reloadLocationIcons()
    {
        try
        {
            // A local copy, so the satellite check below does not alter the field.
            var nightMode = this.nightMode;

            try
            {
                // Satellite and hybrid imagery keep the daytime icon. If tileSource is null, the
                // exception leaves the local flag unchanged.
                nightMode &= !(this.tileSource.getMapType() == MapType.SATELLITE
                        || this.tileSource.getMapType() == MapType.HYBRID);
            }
            catch (Exception ignored) { }

            var context = getActivity().getApplicationContext();

            var map = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.person);
            var nav = BitmapFactory.decodeResource(context.getResources(),
                    nightMode
                            ? R.drawable.twotone_navigation_yellow_48
                            : R.drawable.twotone_navigation_black_48);

            // Any failure here is caught and printed and the previous icons stay, including a null
            // myLocationOverlay before create builds it.
            myLocationOverlay.setIcons(map, nav);
        }
        catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    public MapProvider<MapMarker, PolygonOverlay, PolylineOverlay, Object> create(BaseActivity context, ViewGroup
            layout)
    {
        MapType targetTile = MapType.SATELLITE;
        MapType hybridTile = MapType.HYBRID;

        // The activity must be set before getActivity is read on the next lines.
        setActivity(context);

        parentView = layout;

        Context ctx = getActivity().getApplicationContext();

        mapView = new OsmMapView(context);

        ((DefaultMapConfiguration) MapConfiguration.getInstance()).load(ctx, PreferenceUtils.getDefaultSharedPreferences(ctx));

        // The first-layout listener is only queued if the view has not laid out yet.
        var firstLayoutListener = new FirstLayoutListener(this);

        if (!mapView.layoutDone)
            mapView.firstLayoutListeners.add(firstLayoutListener);

        // Hardware acceleration stays on unless the preference is explicitly false.
        if (!((PreferenceSettings) config.settings).preferences.getBoolean("maps.useHardwareAcceleration", true))
            ViewUtils.disableHardwareAcceleration(mapView);

        // provider starts as NORMAL. It is the key for the standard layer in cases 2 and 4, and
        // also the type applied after the switch unless the satellite preference replaces it.
        MapType provider = MapType.NORMAL;

        // Each case yields a tile source set carrying its own attribution links. Unknown indexes
        // get the default standard-map set.
        var s1 = switch (TileSourceFactory.indexOf(mapMode))
                {
                    case 1 ->
                    {
                        var s = new SingleTileSourceSet(TileSources.openTopoMap);

                        s.addAttribution("OpenStreetMap", "https://www.openstreetmap.org");
                        s.addAttribution("OpenTopoMap", "https://opentopomap.org");

                        yield s;
                    }

                    // Two layers of one service: the standard one under NORMAL and the variant
                    // under HYBRID, which the satellite preference below can select.
                    case 2 ->
                    {
                        BasemapTileSourceSet s = new BasemapTileSourceSet(context);

                        TileLayer it1 = TileSourceFactory.createBasemapAt(context, false);

                        s.sources.put(provider, it1);

                        TileLayer it2 = TileSourceFactory.createBasemapAt(context, true);

                        s.sources.put(hybridTile, it2);

                        s.addAttribution("basemap.at",
                                "https://www.basemap.at");

                        yield s;
                    }

                    case 3 ->
                    {
                        // m is a scale in steps of 50 derived from screen density and clamped to
                        // 50..200, and m1 is m percent of 256 px. Density 1.5 gives round(3)*50 =
                        // 150 and m1 384. Density 2 gives 200 and m1 512. Density 3 gives 300,
                        // which is clamped to 200.
                        var m = Math.min(200, Math.max(50, Math.round(context.getResources()
                                .getDisplayMetrics()
                                .density * 2) * 50));

                        var m1 = Math.round(m * 256 / 100f);

                        OnlineTileSource cts;

                        // Below 175, that is for m of 50, 100 or 150, the fixed 256 px tile source
                        // is used. At 200, the WMS source is built with m1-pixel tiles.
                        if (m < 175)
                        {
                            cts = new WmtsTileSource("wmts_topplus_open.geodatenzentrum.de",
                                    0, 18, 256, ".png", new String[] {
                                    "https://sgx.geodatenzentrum.de/wmts_topplus_open/tile/1.0.0/web_scale/default/WEBMERCATOR/"
                            }, context.getString(R.string.gdzCopyright2));
                        }
                        else
                        {
                            cts = new WmsTileSource("wmts_topplus_open.geodatenzentrum.de" +
                                    "_" + m + "_png8", 0, 18, m1, ".png8",
                                    new String[] {
                                            "sgx.geodatenzentrum.de/wms_topplus_open?" +
                                                    "service=wms&version=1.3.0"
                                    },
                                    context.getString(R.string.gdzCopyright2),
                                    m1);
                        }

                        var s = new SingleTileSourceSet(cts);

                        s.addAttribution("http://www.bkg.bund.de",
                                "http://www.bkg.bund.de");
                        s.addAttribution("© Bundesamt für Kartographie und Geodäsie",
                                "http://www.bkg.bund.de");
                        s.addAttribution("Datenquellen",
                                "https://sg.geodatenzentrum.de/web_public/" +
                                        "Datenquellen_TopPlus_Open.pdf");

                        yield s;
                    }

                    // Here the second layer is stored under SATELLITE, not HYBRID.
                    case 4 ->
                    {
                        SwisstopoTileSourceSet s = new SwisstopoTileSourceSet();

                        TileLayer it1 = TileSourceFactory.createSwisstopo(context, false);

                        s.sources.put(provider, it1);

                        TileLayer it2 = TileSourceFactory.createSwisstopo(context, true);

                        s.sources.put(targetTile, it2);

                        s.addAttribution("© swisstopo",
                                "https://www.swisstopo.admin.ch/");

                        yield s;
                    }

                    case 5 ->
                    {
                        var s = new SingleTileSourceSet(new XyzTileSource(
                                "tile.osm.ch", 0, 20, 256, ".png",
                        new String[] { "https://tile.osm.ch/osm-swiss-style/" },
                        "data © OpenStreetMap contributors, map cc-by" +
                                " mapauthor, Elevation: ASTER GDEM, EarthEnv-DEM90," +
                                " CDEM contains information under OGL Canada"));

                        s.addAttribution("OpenStreetMap",
                                "https://openstreetmap.org/copyright");
                        s.addAttribution("cc-by",
                                "https://creativecommons.org/licenses/by/4.0/");
                        s.addAttribution("mapauthor",
                                "https://github.com/mapauthor/OSM-Swiss-Style");

                        yield s;
                    }

                    case 6 -> {
                        // When no local map files are found, the standard online set after the if
                        // block is yielded instead.
                        var maps = MapsforgeFiles.findMapFiles(context);

                        var mapsArray = (File[]) maps.toArray(new File[0]);

                        if (mapsArray.length > 0) {

                            // The graphic factory is set globally before the local tile source is
                            // built.
                            GraphicFactory.instance =
                                    new GraphicFactory(context.getApplication());

                            var a = context.getAssets();

                            var renderer = new AssetRenderTheme(a, "renderthemes/", "rendertheme-v4.xml");

                            // Tile size is 256 below density 1.5 and 512 otherwise.
                            var min =
                                    context.getResources()
                                            .getDisplayMetrics().density < 1.5f
                                            ? 256
                                            : 512;

                            var db = new MapsforgeTileSource("rendertheme-v4", 1, 20,
                                    min, mapsArray, renderer, 2, null);

                            /* set fixed text scale based on screen density */
                            var f = (context.getResources()
                                    .getDisplayMetrics().density * 256) / db.tileSize;

                            // f compares a density-scaled 256 px to db.tileSize, and the text
                            // scale is its inverse. Density 3 with a tileSize of 512 gives f 1.5
                            // and textScale about 0.67. Density 1 with 256 gives 1.
                            var renderSettings = db.renderSettings;

                            // Both the scale write and the change notification run under the
                            // settings object's monitor.
                            synchronized (renderSettings)
                            {
                                renderSettings.textScale = 1 / f;
                                renderSettings.notifyChanged();
                            }

                            var s = new MapsforgeTileSourceSet(db, context, db);

                            s.addAttribution("OpenStreetMap",
                                    "https://www.openstreetmap.org");

                            yield s;
                        }

                        var s = new SingleTileSourceSet(TileSources.openStreetMap);

                        s.addAttribution("OpenStreetMap",
                                "https://www.openstreetmap.org");

                        yield s;
                    }

                    default ->
                    {
                        var s = new SingleTileSourceSet(TileSources.openStreetMap);

                        s.addAttribution("OpenStreetMap", "https://www.openstreetmap.org");

                        yield s;
                    }
                };

        tileSource = s1;

        // Hybrid is preferred over satellite. If the set offers neither, provider stays NORMAL.
        if (config.prefersSatellite())
        {
            if (tileSource.getMapTypes().contains(hybridTile))
            {
                provider = hybridTile;
            }
            else if (tileSource.getMapTypes().contains(targetTile))
            {
                provider = targetTile;
            }
        }

        tileSource.apply(provider, mapView);

        mapView.setMinZoomLevel(1d);

        mapView.setMaxZoomLevel(19d);

        mapView.setTilesScaledToDpi(true);

        TileCache a1 = mapView.getTileProvider().tileCache;

        // For tiles larger than 256 px, the cache is emptied and allowed to grow.
        if (tileSource.getTileSource().getTileSize() > 256)
        {
            a1.cachedTiles.clear();

            a1.autoGrow = true;
        }

        a1.preloading = false;

        if (config.showsOverlays()) {
            mapView.getOverlays().add(new MapViewOverlay(mapView)
            {
            });
        }

        var copyright = tileSource.getTileSource().getCopyright();

        if (copyright == null) { copyright = ""; }

        var activity = getActivity();

        tileOverlayGroup = new AttributionLabel(activity, copyright);

        for (var overlay : tileSource.attributions) {
            tileOverlayGroup.addLink(overlay);
        }

        if (config.showsOverlays()) {
            compassOverlay = new CompassOverlay(context, mapView);

            mapView.getOverlays().add(compassOverlay);

            var compass = compassOverlay;

            compass.setOrientationListener(compassListener = new OrientationListener());

            // The compass counts as enabled only if its orientation provider started.
            compass.enabled = compass.orientationProvider.start(compass);

            if (compass.mapView != null) { compass.invalidateCompass(); }
        }

        // The overlay must exist before reloadLocationIcons, which calls setIcons on it. It must
        // also exist before updateMyLocation, which adds it to the map only while the activity is
        // started.
        myLocationOverlay = new MyLocationOverlay(locationProvider, mapView);

        reloadLocationIcons();

        updateMyLocation();

        OsmMapView mapView1 = mapView;

        // Scroll and zoom both notify onMapChanged and ask for a throttled, non-compacting cache
        // trim.
        var listener = new MapListener()
        {
            @Override
            public boolean onScroll(ScrollEvent e)
            {
                var e1 = onMapChanged;

                if (e1 != null) { e1.run(); }

                requestGc(false);

                return false;
            }

            @Override
            public boolean onZoom(ZoomEvent e)
            {
                var e1 = onMapChanged;

                if (e1 != null) { e1.run(); }

                requestGc(false);

                return false;
            }
        };

        // The listener is wrapped in a DelayedMapListener before it is registered.
        var scrollListener = new DelayedMapListener(listener);

        mapView1.mapListeners.add(scrollListener);

        mapView.invalidate();

        mapView.getZoomController().setVisibility(3);

        mapView.setMultiTouchControls(true);

        refreshDirectionOverlay();

        layout.addView(mapView);

        // The zoom controls get zero side and top margins and a bottom margin equal to the
        // attribution label height, so they sit above the label.
        if (tileOverlayGroup != null) {
            tileOverlayGroup.attach(layout, false);

            var c = mapView.getZoomController().display;

            var f = tileOverlayGroup.height;

            c.marginLeft = c.marginTop = c.marginRight = 0;

            c.marginBottom = f;

            c.refresh();
        }


        // On pause the tile cache is cleared and the view paused. On resume the map configuration
        // is reloaded and the view resumed. Every event re-checks location tracking. Pause and
        // resume failures are logged, not thrown.
        context.mLifecycleRegistry.addObserver(
        new LifecycleListener()
        {
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            public final void onPause()
            {
                if (mapView != null)
                {
                    try
                    {
                        requestGc(true);

                        mapView.pause();
                    }
                    catch (Exception e) {
                        Log.e("OsmDroidProvider", "onPause", e);
                    }
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
            public final void onAny() { updateMyLocation(); }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public final void onResume()
            {
                var c = getActivity();

                if (c != null)
                {
                    ((DefaultMapConfiguration) MapConfiguration.getInstance()).load(c, PreferenceUtils.getDefaultSharedPreferences(c));

                    var map = mapView;

                    if (map != null)
                    {
                        try { map.resume(); }
                        catch (Exception e) {
                            Log.e("OsmDroidProvider", "onResume", e);
                        }
                    }
                }
            }
        });

        return this;
    }

    // PIN HANDLING

    @Override
    public Object addPin(Pin pin)
    {
        // The pin is registered even without a view. In that case no overlay is made and null is
        // returned.
        registerPin(pin);

        if (mapView != null)
        {
            try
            {
                List<MapOverlay> overlays = mapView.getOverlays();

                var marker = createPinOverlay(pin);

                overlays.add(marker);

                // pins maps each Pin to its marker so removePin can drop the entry later.
                pins.put(pin, marker);

                return marker;
            }
            catch (Exception e) { Log.e("OsmDroidProvider", "addPin", e); }
        }

        return null;
    }

    @Override
    public CameraPosition getCameraPosition()
    {
        // The position is built from the visible bounding box plus the fractional zoom level, so
        // mapView must already exist.
        var b = mapView.getBoundingBox();

        var c = new GeoPoint(b.j(), b.o());

        return new CameraPosition(c.b, c.a,
                mapView.getZoomLevelDouble());
    }

    @Override
    public void invalidate()
    {
        var m = mapView;

        if (m != null)
        {
            m.invalidate();
        }
    }

    // LINE HANDLING

    @Override
    public Object addPolyline(PolylineData line)
    {
        // Each point array is read as index 0 then index 1 into GeoPoint, which takes latitude
        // then longitude.
        var polyline = new PolylineOverlay();

        for (var c : line.points)
        {
            var c1 = new GeoPoint(c[0], c[1]);

            polyline.path.addPoint(c1);
        }

        polyline.getOutlinePaint().setColor(line.color);
        polyline.getOutlinePaint().setStrokeWidth(Units.dpToPx(
                getActivity(), line.width));
        // Segments are drawn as straight lines between points, not great-circle arcs.
        polyline.path.geodesic = false;

        // Unlike addPolygon, this does not move the direction overlay afterwards.
        mapView.getOverlayManager().add(polyline);

        return polyline;
    }

    // NAVIGATION

    @Override
    public MapProvider<MapMarker, PolygonOverlay, PolylineOverlay, Object> setCenter(double latitude,
            double longitude)
    {
        if (mapView != null)
        {
            var controller = mapView.getController();

            var c = new GeoPoint(latitude, longitude);

            ((MapViewController) controller).animateTo(c, null, null);
        }

        return this;
    }

    @Override
    public MapProvider<MapMarker, PolygonOverlay, PolylineOverlay, Object> zoomToBounds(GeoBounds
            region)
    {
        try
        {
            // BoundingBox takes north, east, south, west in that order. Any exception, such as
            // from a null map view, is ignored, and the call still returns this.
            var c = new BoundingBox(
                    region.north, region.east, region.south, region.west);

            mapView.zoomToBoundingBox(c, true, 0);
        }
        catch (Exception ignored) { }

        return this;
    }

    @Override
    public MapProvider removePolygon(Object line)
    {
        PolygonOverlay l = (PolygonOverlay) line;

        mapView.getOverlays().remove(l);

        return this;
    }

    @Override
    public MapProvider setInfoWindowVisible(Object marker, boolean
            on)
    {
        boolean isVisible;

        MapMarker o = (MapMarker) marker;

        if (on)
        {
            try {
                // The info window is shared by all markers, so it counts as visible for this
                // marker only when it is open and owned by it. An exception, such as from a null
                // window, means not visible.
                isVisible = o.infoWindow.open && o.infoWindow.owner == o;
            }
            catch (Exception e) { isVisible = false; }

            // The window is shown or closed only when its state differs from the request.
            if (!isVisible) { o.showInfoWindow(); }
        }
        else
        {
            try {
                isVisible = o.infoWindow.open && o.infoWindow.owner == o;
            }
            catch (Exception e) { isVisible = false; }

            if (isVisible) { o.closeInfoWindow(); }
        }

        return this;
    }

    @Override
    public MapProvider removePin(Object p)
    {
        MapMarker pin = (MapMarker) p;
        Object d = pin.relatedObject;

        // The window is closed before the overlay is removed.
        if (pin.isInfoWindowShown())
        { pin.closeInfoWindow(); }

        var overlays = mapView.getOverlays();

        overlays.remove(pin);

        // The pins entry is dropped only when relatedObject is a Pin.
        if (d instanceof Pin)
        { pins.remove((Pin) d); }

        return this;
    }

    @Override
    public MapProvider removePolyline(Object polygon)
    {
        PolylineOverlay p = (PolylineOverlay) polygon;

        var overlays = mapView.getOverlays();

        overlays.remove(p);

        return this;
    }

    @Override
    public MapProvider<MapMarker, PolygonOverlay, PolylineOverlay, Object> setCenterAndZoom(double
            latitude, double longitude, double zoomLevel)
    {
        if (mapView != null)
        {
            // The zoom is set at once, then the centre is animated.
            var controller = mapView.getController();

            ((MapViewController) controller).mapView.setZoom(zoomLevel);

            var point = new GeoPoint(latitude, longitude);

            ((MapViewController) controller).animateTo(point, null, null);
        }

        return this;
    }

    @Override
    public Object addPolygon(PolygonData line)
    {
        var polyline = new PolygonOverlay();

        for (var c : line.points)
        {
            var c1 = new GeoPoint(c[0], c[1]);

            polyline.path.addPoint(c1);
        }

        polyline.getOutlinePaint().setColor(line.color);
        polyline.getOutlinePaint().setStrokeWidth(Units.dpToPx(
                getActivity(), line.width));
        polyline.fillPaint.setColor(line.fillColor);
        polyline.path.geodesic = false;

        mapView.getOverlayManager().add(polyline);

        // Re-adding the direction overlay places it after the new polygon in the overlay list.
        refreshDirectionOverlay();

        return polyline;
    }

    @Override
    public boolean addMapButton(Context context, Drawable drawable, final View.OnClickListener listener)
    {
        addButton(context, drawable, listener, 42, 14, 72);

        return true;
    }

    @Override
    public Set<MapType> getMapTypes()
    {
        // Before create, tileSource is null, and the exception falls back to the superclass set.
        try { return tileSource.getMapTypes(); }
        catch (Exception e) { return super.getMapTypes(); }
    }

    @Override
    public MapType getMapType()
    {
        try { return tileSource.getMapType(); }
        catch (Exception e) { return MapType.NORMAL; }
    }

    @Override
    public MapType setMapType(MapType tileSource)
    {
        try
        {
            // The parameter now holds the type the set actually applied, and that is what is
            // returned.
            tileSource = this.tileSource.apply(tileSource, mapView);

            // Flip the flag so that setTerrainOverlay re-applies the current mode
            var nightMode = this.nightMode;

            this.nightMode = !nightMode;

            // With the field inverted, setTerrainOverlay sees a change, restores the old value,
            // and recomputes the filter and icons for the new type. For example, switching to
            // satellite while nightMode is true removes the night filter.
            setTerrainOverlay(nightMode);

            return tileSource;
        }
        catch (Exception e) {
            return MapType.NORMAL;
        }
    }

    /**
     * Starts at construction time, so non-compacting requests are skipped for the first 10
     * seconds.
     */
    public long lastGcTime = System.currentTimeMillis();

    public final void requestGc(boolean compactMemory)
    {
        var now = System.currentTimeMillis();

        // Compacting requests always run; others run only when more than 10000 ms have passed.
        // With the last run at 0, a scroll at 5000 is skipped and one at 10001 trims.
        if (compactMemory || now - lastGcTime > 10000)
        {
            lastGcTime = now;

            TileCache a1 = mapView.getTileProvider().tileCache;

            // A compacting request clears the tile cache; otherwise the cache is only trimmed.
            if (compactMemory) {
                a1.clear();
            } else {
                a1.trim();
            }

            // System.gc runs on a daemon thread below normal priority, so the caller does not wait
            // and the thread cannot keep the process alive.
            Thread gcThread = new Thread(System::gc);

            gcThread.setDaemon(true);
            gcThread.setPriority(Thread.NORM_PRIORITY - 1);
            gcThread.start();
        }
    }

    public final void refreshDirectionOverlay()
    {
        // The first call creates the overlay. Later calls remove it and add it back, so it appears
        // once, at the end of the list.
        if (directionOverlay != null) {
            mapView.getOverlayManager().remove(directionOverlay);
        } else {
            directionOverlay = new DirectionOverlay(new DirectionCallback() {});
        }

        mapView.getOverlayManager().add(directionOverlay);
    }

    /**
     * One click listener shared by all markers, wrapping this provider.
     */
    public final MapMarker.ClickListener touchListener =
            new SharedCallback(this);

    public final PinMarker createPinOverlay(Pin pin)
    {
        var marker = new PinMarker(mapView, pin);

        // Markers get the click listener only when an onPinClick handler exists.
        if (onPinClick != null) {
            marker.clickListener = touchListener;
        }

        if (tileProviderCache == null)
            tileProviderCache = new PinInfoWindow(new PinInfoAdapter(getActivity()), mapView);

        marker.infoWindow = tileProviderCache;

        return marker;
    }

    public final void updateMyLocation()
    {
        // Update our location state

        var context = getActivity();

        // Tracking needs the activity to be at least STARTED and the config to show my location.
        // This is re-evaluated on every lifecycle event.
        var active = context != null &&
                context.mLifecycleRegistry.mState.compareTo(Lifecycle.State.STARTED) >= 0;

        var track = active && config.showsMyLocation();

        try
        {
            if (myLocationOverlay != null)
            {
                if (track)
                {
                    locationProvider.start(myLocationOverlay);

                    // The contains check stops repeated calls from adding the overlay twice.
                    if (!mapView.getOverlays().contains(myLocationOverlay))
                    {
                        mapView.getOverlays().add(myLocationOverlay);
                    }

                    myLocationOverlay.enableMyLocation();

                    // Follow location changes
                    myLocationOverlay.followLocation = true;
                }
                else
                {
                    myLocationOverlay.disableMyLocation();

                    myLocationOverlay.followLocation = false;

                    // Turning tracking off also removes the overlay and stops the location source
                    // until tracking is turned back on.
                    mapView.getOverlays().remove(myLocationOverlay);

                    locationProvider.stop();
                }
            }
        } catch (Exception e) {
            Log.e("OsmDroidProvider", "enableMyLocation", e);
        }
    }

    /**
     * Receives the compass's orientation provider and feeds it a corrected azimuth.
     * currentOrientation is null while detached.
     */
    public class OrientationListener implements OrientationCallback
    {
        public OrientationProvider currentOrientation = null;

        @Override
        public boolean attach(OrientationProvider event)
        {
            currentOrientation = event;

            applyOrientation();

            return true;
        }

        @Override
        public void detach()
        {
            currentOrientation = null;
        }

        public void applyOrientation()
        {
            if (currentOrientation != null)
            {
                // The azimuth is 360 minus the map rotation, less 90 per display rotation step.
                // With map orientation 30 and rotation 1 it is 330 - 90 = 240. Without a map view
                // it starts from 0.
                var f = mapView != null
                        ? 360 - mapView.getMapOrientation()
                        : 0;

                f -= ViewUtils.getDisplayRotation(getActivity()) * 90;

                ((CompassOverlay) currentOrientation).updateAzimuth(f, this);
            }
        }
    }
}
