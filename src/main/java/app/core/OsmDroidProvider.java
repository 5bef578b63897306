/*
 * Implements the MapOverlay map contract on top of an osmdroid MapView. attach builds the view,
 * picks a tile source set from the MapSource ordinal and stacks the overlays; several methods
 * dereference mapView without a check, so attach must run first. Pins, polygons and polylines
 * become osmdroid overlays, and their state lives in inherited fields: the overlays map and the
 * tileCache route and invert flag. setTrack switches tile layers and color filters, then recolors
 * the location arrow through updateLocationIcons. enableMyLocation ties location updates to the
 * activity's lifecycle state and the user setting.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;

import at.mivania.android.planets.R;
import at.mivania.android.planets.gui.eclipse.map.EclipseMapActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.osmdroid.events.DelayedMapListener;
import org.osmdroid.tileprovider.MapTileProviderBase;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.CustomZoomButtonsController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.PolyOverlayWithIW;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

public final class OsmDroidProvider extends MapOverlay {
    /**
     * These filters are built once for all instances; setTrack puts them on the tiles overlay to
     * invert the tiles or to gray tiles a source cannot supply in gray.
     */
    public static final ColorMatrixColorFilter grayscaleFilter;
    public static final ColorMatrixColorFilter invertFilter;
    public static final ColorMatrixColorFilter invertGrayscaleFilter;
    static {
        ColorMatrix matrix = ArgChecks.grayscaleMatrix();
        // postConcat applies its argument after the receiver, so grayscaleFilter first converts to
        // gray and then applies the tone matrix.
        matrix.postConcat(ArgChecks.toneMatrix());
        grayscaleFilter = new ColorMatrixColorFilter(matrix);
        invertFilter = new ColorMatrixColorFilter(ArgChecks.invertMatrix());
        // The same ordering rule means invertGrayscaleFilter inverts first and grays second.
        matrix = new ColorMatrix(ArgChecks.invertMatrix());
        matrix.postConcat(ArgChecks.grayscaleMatrix());
        invertGrayscaleFilter = new ColorMatrixColorFilter(matrix);
    }
    /**
     * Null until attach creates it; setCenter, setLocation, setBounds, getItem, refresh and
     * setTrack check for null, while the other methods assume attach has run.
     */
    public MapView mapView = null;
    public final LocationManagerWrapper locationManager;
    public MyLocationOverlay myLocationOverlay = null;
    public CopyrightOverlay copyrightOverlay = null;
    public CompassOverlay compassOverlay = null;
    public OrientationProvider compassListener = null;
    public PinOverlay pinOverlay = null;
    public TileSourceSet mapSource = null;
    public MarkerOverlay markerOverlay = null;
    public RotationGestureHandler rotationOverlay = null;
    /**
     * Set at construction time, so a non-forced requestTileRefresh within the first 10 s after
     * construction does nothing.
     */
    public long lastRefreshTime = java.lang.System.currentTimeMillis();
    public PinOverlay clickOverlay = null;
    /**
     * A single click listener shared by all pins; createPin attaches it only when a controller is
     * set.
     */
    public final TaskDispatcher infoWindowListener = new TaskDispatcher(12, this);
    /**
     * A single info window shared by every pin, created lazily by the first createPin call;
     * because it is shared, setItemSelected checks which marker it currently belongs to.
     */
    public LocationOverlayProvider locationOverlayProvider = null;
    public final MapSource mapSourceType;
    public OsmDroidProvider(final MapSupportWrapper j, final MapResources properties, final MapController mapInitCallback, final MapSource type, final EclipseMapActivity activity) {
        super(j, properties, mapInitCallback);
        this.mapSourceType = type;
        this.locationManager = new LocationManagerWrapper(activity);
        // The gps, network and passive providers are put into the wrapper's provider set here,
        // before attach starts any updates.
        final HashSet providers = this.locationManager.providers;
        providers.add("gps");
        providers.add("network");
        providers.add("passive");
    }
    /**
     * With clean true, empties the tile cache at once. With clean false, only runs the cache's
     * maintenance, at most once per 10 s. Example: with the last refresh at 0 ms, a call at 5000
     * ms is skipped, and one at 12000 ms runs and resets the clock.
     */
    public final void requestTileRefresh(final boolean clean) {
        final long t = java.lang.System.currentTimeMillis();
        if (clean || t - this.lastRefreshTime > 10000L) {
            this.lastRefreshTime = t;
            final MapTileProviderBase provider = this.mapView.getTileProvider();
            if (clean) {
                provider.clearTileCache();
            } else {
                provider.getTileCache().maintenance();
            }
            // System::gc runs on its own daemon thread at priority 4, below normal, so the caller
            // does not wait and the thread cannot keep the process alive.
            final Runnable task = System::gc;
            final Thread thread = new Thread(task);
            thread.setDaemon(true);
            thread.setPriority(4);
            thread.start();
        }
    }
    @Override()
    public final MapOverlay attach(final HostActivity activity, final FrameLayout lastResId) {
        this.setActive(activity);
        this.container = lastResId;
        final Context ctx = this.getActive().getApplicationContext();
        this.mapView = new MapView(activity);
        // The library configuration is loaded from the application's default shared preferences
        // before any tile source is set up.
        MapConfiguration.getInstance().load(ctx, PreferenceHelper.getDefaultPreferences(ctx));
        final MapListener ml = new MapListener(this);
        // The first-layout callback is registered only while no layout has happened yet.
        if (!this.mapView.isLayoutOccurred()) {
            this.mapView.addOnFirstLayoutListener(ml);
        }
        // When the user turned hardware acceleration off, layer type 1 (View.LAYER_TYPE_SOFTWARE)
        // makes the map draw in software; the default true leaves the layer type alone.
        if (!((SharedPreferences) ((BooleanStateFlow) this.settings.store).first).getBoolean("maps.useHardwareAcceleration", true)) {
            this.mapView.setLayerType(1, null);
        }
        TileSourceSet source;
        // Chooses the tile source set by the MapSource ordinal, and each branch records
        // attribution entries with addEntry. The default branch and the no-files fallback in case
        // 6 both use plain OpenStreetMap tiles.
        switch (this.mapSourceType.ordinal()) {
            case 1:
                source = new TileSourceSet(TileSources.openTopoMap, Route.TOPO);
                source.addEntry("OpenStreetMap", "https://www.openstreetmap.org");
                source.addEntry("OpenTopoMap", "https://opentopomap.org");
                break;
            case 2:
                source = new BasemapSourceSet(activity);
                source.tileSources.put(Route.NORMAL, MapSource.createBasemapSource(activity, false));
                source.tileSources.put(Route.HYBRID, MapSource.createBasemapSource(activity, true));
                source.addEntry("basemap.at", "https://www.basemap.at");
                break;
            case 3: {
                // Resolution is density times 2, rounded, times 50, clamped to 50..200, so it is
                // always 50, 100, 150 or 200. Example: density 2.625 gives round(5.25)=5, then
                // 250, clamped to 200, and a tile size of round(200*256/100)=512. Density 1.5
                // gives 150 and a tile size of 384.
                final int resolution = Math.min(200, Math.max(50, Math.round(activity.getResources().getDisplayMetrics().density * 2.0f) * 50));
                final int tileSize = Math.round((resolution * 256) / 100.0f);
                final XyzTileSource gdzSource;
                // Because resolution is a multiple of 50, this covers every value except 200.
                // Those screens get 256-px XYZ tiles, and only 200 uses the WMS source with
                // tileSize-pixel tiles.
                if (resolution < 175) {
                    gdzSource = new XyzTileSource("wmts_topplus_open.geodatenzentrum.de", 0, 18, 256, ".png", new String[]{"https://sgx.geodatenzentrum.de/wmts_topplus_open/tile/1.0.0/web_scale/default/WEBMERCATOR/"}, activity.getString(R.string.gdzCopyright2), 3);
                } else {
                    gdzSource = new WmsTileSource(Geometry.join(resolution, "wmts_topplus_open.geodatenzentrum.de_", "_png8"), tileSize, new String[]{"sgx.geodatenzentrum.de/wms_topplus_open?service=wms&version=1.3.0"}, activity.getString(R.string.gdzCopyright2), tileSize);
                }
                source = new TileSourceSet(gdzSource);
                source.addEntry("http://www.bkg.bund.de", "http://www.bkg.bund.de");
                source.addEntry("© Bundesamt für Kartographie und Geodäsie", "http://www.bkg.bund.de");
                source.addEntry("Datenquellen", "https://sg.geodatenzentrum.de/web_public/Datenquellen_TopPlus_Open.pdf");
                break;
            }
            case 4:
                source = new TileSourceSet();
                source.tileSources.put(Route.NORMAL, MapSource.createSwisstopoSource(activity, false));
                source.tileSources.put(Route.SATELLITE, MapSource.createSwisstopoSource(activity, true));
                source.addEntry("© swisstopo", "https://www.swisstopo.admin.ch/");
                break;
            case 5:
                source = new TileSourceSet(new XyzTileSource("tile.osm.ch", 0, 20, 256, ".png", new String[]{"https://tile.osm.ch/osm-swiss-style/"}, "data © OpenStreetMap contributors, map cc-by mapauthor", 7));
                source.addEntry("OpenStreetMap", "https://openstreetmap.org/copyright");
                source.addEntry("cc-by", "https://creativecommons.org/licenses/by/4.0/");
                source.addEntry("mapauthor", "https://github.com/mapauthor/OSM-Swiss-Style");
                break;
            case 6: {
                // Map files are searched on the device; with none found, the branch falls back to
                // OpenStreetMap tiles.
                final File[] mapFiles = (File[]) ArgChecks.findMapFiles(activity).toArray(new File[0]);
                if (mapFiles.length > 0) {
                    final Application application = activity.getApplication();
                    // The graphic factory is created before the renderer source below is built.
                    AndroidGraphicFactory.createInstance(application);
                    final SharedPreferences prefs = activity.getSharedPreferences("vendor.mapsforge.prefs", 0);
                    prefs.edit();
                    // A theme name that is absent or not registered in RenderThemes falls back to
                    // RenderThemes.getDefault().
                    final String themeName = prefs.getString("maps.storage.theme", "default");
                    RenderThemeEntry theme;
                    if (themeName != null) {
                        theme = (RenderThemeEntry) RenderThemes.themes.get(themeName);
                    } else {
                        theme = null;
                    }
                    if (theme == null) {
                        theme = RenderThemes.getDefault();
                    }
                    // Rendered tiles are 256 px below density 1.5 and 512 px from 1.5 up.
                    final MapsforgeTileSource mapsforgeSource = new MapsforgeTileSource(theme.name.toString(), activity.getResources().getDisplayMetrics().density < 1.5f ? 256 : 512, mapFiles, theme.theme);
                    // scale compares the on-screen size of a 256-px tile at this density with the
                    // rendered tile size, and its inverse becomes scaleFactor. Example: density
                    // 3.0 with 512-px tiles gives scale 1.5 and scaleFactor 0.667; density 1.0
                    // with 256-px tiles gives 1.0.
                    final float scale = activity.getResources().getDisplayMetrics().density * 256.0f / mapsforgeSource.tileSize;
                    final MapsforgeTileSource renderSettings = mapsforgeSource;
                    // The factor is set and update() called while holding the source's lock, so
                    // code synchronizing on the same object sees both steps together.
                    synchronized (renderSettings) {
                        renderSettings.scaleFactor = 1.0f / scale;
                        renderSettings.update();
                    }
                    source = new TileOverlayInitializer(mapsforgeSource, activity, mapsforgeSource);
                } else {
                    source = new TileSourceSet(TileSources.openStreetMap);
                }
                source.addEntry("OpenStreetMap", "https://www.openstreetmap.org");
                break;
            }
            default:
                source = new TileSourceSet(TileSources.openStreetMap);
                source.addEntry("OpenStreetMap", "https://www.openstreetmap.org");
                break;
        }
        this.mapSource = source;
        // The set's own tag picks the starting layer. A non-NORMAL start is stored in tileCache,
        // so setTrack and updateLocationIcons compare against the layer actually shown.
        final Route mode = source.getTag();
        this.mapSource.mergeWith(mode, this.mapView);
        if (mode != Route.NORMAL) {
            this.tileCache.value = mode;
        }
        this.mapView.setMinZoomLevel(1.0);
        // The maximum zoom is never below 19, even for a source that stops earlier; a source
        // capped at 18 still allows zoom 19.
        this.mapView.setMaxZoomLevel(Math.max(((TileSourceInfo) this.mapSource.getSchedule()).maxZoom, 19.0));
        this.mapView.setTilesScaledToDpi(true);
        final MapTileProviderBase provider = this.mapView.getTileProvider();
        // Sources whose tiles exceed 256 px get a cleared tile cache that grows its capacity
        // automatically.
        if (((TileSourceInfo) this.mapSource.getSchedule()).tileSize > 256) {
            provider.getTileCache().clear();
            provider.getTileCache().setAutoEnsureCapacity(true);
        }
        // Rotation gestures and the compass are added only when rotation is enabled. Otherwise
        // rotationOverlay and compassOverlay stay null, and setBounds skips rotating.
        if (this.settings.isRotationEnabled()) {
            this.rotationOverlay = new RotationGestureHandler(this, this.mapView);
            this.mapView.getOverlays().add(this.rotationOverlay);
        }
        final String copyrightNotice = ((TileSourceInfo) this.mapSource.getSchedule()).copyright;
        this.copyrightOverlay = new CopyrightOverlay(this.getActive(), copyrightNotice == null ? "" : copyrightNotice);
        for (final Object item : (ArrayList) this.mapSource.target) {
            this.copyrightOverlay.addAttribution((String[]) item);
        }
        if (this.settings.isRotationEnabled()) {
            this.compassOverlay = new CompassOverlay(activity, this.mapView);
            this.mapView.getOverlays().add(this.compassOverlay);
            // The compass's provider is saved, stopped if already running, put back and started
            // again. enabled then holds whether start succeeded, and the bounds refresh only once
            // a projection holder exists.
            this.compassListener = this.compassOverlay.orientationProvider;
            if (this.compassOverlay.enabled) {
                this.compassOverlay.orientationProvider.stop();
            }
            this.compassOverlay.orientationProvider = this.compassListener;
            this.compassOverlay.enabled = this.compassListener.start(this.compassOverlay);
            if (this.compassOverlay.projectionHolder != null) {
                this.compassOverlay.refreshBounds();
            }
        }
        // Pins live in an OverlayList inside pinOverlay; getItem and removeMarker change this list
        // and refresh the overlay only when the list actually changed.
        this.pinOverlay = new PinOverlay(0);
        final OverlayList markerCluster = new OverlayList(null);
        this.pinOverlay.content = markerCluster;
        this.mapView.getOverlayManager().add(this.pinOverlay);
        this.markerOverlay = new MarkerOverlay(this, this.getActive());
        this.mapView.getOverlayManager().add(this.markerOverlay);
        // myLocationOverlay must exist before the next two calls, which both use it.
        this.myLocationOverlay = new MyLocationOverlay(this.locationManager, this.mapView);
        this.updateLocationIcons();
        this.enableMyLocation();
        final DismissListener dismissListener = new DismissListener(this);
        // Map movement events reach the DismissListener through the library's DelayedMapListener,
        // which delivers them after a delay.
        final DelayedMapListener mapListener = new DelayedMapListener(dismissListener);
        this.mapView.addMapListener(mapListener);
        this.mapView.invalidate();
        this.mapView.getZoomController().setVisibility(CustomZoomButtonsController.Visibility.SHOW_AND_FADEOUT);
        this.mapView.setMultiTouchControls(true);
        // Called after the pin and marker overlays were added, so the click overlay sits after
        // them in the overlay list.
        this.refreshClickOverlay();
        lastResId.addView(this.mapView);
        if (this.copyrightOverlay != null) {
            this.copyrightOverlay.attachTo(lastResId);
            final CustomZoomButtonsController zc = this.mapView.getZoomController();
            final float locAttrY = this.copyrightOverlay.height;
            zc.getDisplay().setAdditionalPixelMargins(0.0f, locAttrY, 0.0f, 0.0f);
            this.mapView.invalidate();
        }
        final ObserverAdapter state = new ObserverAdapter(0, this);
        activity.lifecycle.addObserver(state);
        // The hint is shown only for the MAPSFORGE_OSM source when the map file search finds
        // nothing.
        if ((this.mapSourceType != null ? this.mapSourceType.name() : "osmdroid").equals("MAPSFORGE_OSM") && ArgChecks.findMapFiles(activity).isEmpty()) {
            MapDialogs.showNoMapFilesHint(this.getActive());
        }
        return this;
    }
    /**
     * Creates a pin for mapItem after calling removeItem, adds it to the pin list and records it
     * in overlays keyed by the item. Returns the PinMarker, or null when attach has not run or pin
     * creation throws; the exception is logged under addPin.
     */
    @Override()
    public final Object getItem(final MapItem mapItem) {
        this.removeItem(mapItem);
        if (this.mapView != null) {
            try {
                final PinMarker marker = this.createPin(mapItem);
                final PinOverlay overlay = this.pinOverlay;
                if (((OverlayList) overlay.content).add(marker)) {
                    overlay.refresh();
                }
                this.overlays.put(mapItem, marker);
                return marker;
            } catch (Exception e) {
                Log.e("OsmDroidProvider", "addPin", e);
                return null;
            }
        }
        return null;
    }
    /**
     * Returns the source's layers plus GRAY whenever NORMAL is offered, since setTrack can show
     * NORMAL tiles through the grayscale filter. EnumSet.copyOf throws on an empty collection that
     * is not an EnumSet, and a null mapSource throws too; both cases fall back to NORMAL alone.
     */
    @Override()
    public final Set<Route> getItems() {
        try {
            final Set<Route> entries = EnumSet.copyOf(this.mapSource.getEntries());
            if (entries.contains(Route.NORMAL)) {
                entries.add(Route.GRAY);
            }
            return entries;
        } catch (Exception e) {
            return Collections.singleton(Route.NORMAL);
        }
    }
    /**
     * Describes the view as center, zoom and orientation with tilt 0. The center latitude is the
     * plain mean of north and south, so north 50 and south 40 give 45; longitude comes from the
     * library's getCenterLongitude.
     */
    @Override()
    public final BoundingBox getBoundingBox() {
        final org.osmdroid.util.BoundingBox mapBounds = this.mapView.getBoundingBox();
        return new BoundingBox((mapBounds.getLatNorth() + mapBounds.getLatSouth()) / 2.0, mapBounds.getCenterLongitude(), this.mapView.getZoomLevelDouble(), this.mapView.getMapOrientation(), 0.0);
    }
    /**
     * Animates to the point, passing null for zoom and speed, unlike setLocation, which passes the
     * requested zoom; without a MapView nothing happens.
     */
    @Override()
    public final MapOverlay setCenter(final double latitude, final double longitude) {
        if (this.mapView != null) {
            this.mapView.getController().animateTo(new GeoPoint(latitude, longitude), null, null);
        }
        return this;
    }
    @Override()
    public final MapOverlay setLocation(final double latitude, final double longitude, final double zoom) {
        if (this.mapView != null) {
            final Double zoomLevel = zoom;
            this.mapView.getController().animateTo(new GeoPoint(latitude, longitude), zoomLevel, null);
        }
        return this;
    }
    /**
     * Moves and zooms like setLocation, then rotates by the gap between the wanted and current
     * orientation: wanted 90 and current 30 rotate by 60. Tilt is unused, and rotation needs the
     * rotation overlay.
     */
    @Override()
    public final MapOverlay setBounds(final double latitude, final double longitude, final double zoom, final double rotation, final double tilt) {
        if (this.mapView != null) {
            final Double zoomLevel = zoom;
            this.mapView.getController().animateTo(new GeoPoint(latitude, longitude), zoomLevel, null);
            if (this.rotationOverlay != null) {
                this.rotationOverlay.rotate((float) (rotation - this.mapView.getMapOrientation()));
            }
        }
        return this;
    }
    /**
     * Fits the camera's box into the view with animation; the library's BoundingBox takes north,
     * east, south and west in that order. Any exception is swallowed, and this is still returned.
     */
    @Override()
    public final MapOverlay setCamera(final Camera camera) {
        try {
            this.mapView.zoomToBoundingBox(new org.osmdroid.util.BoundingBox(camera.north, camera.east, camera.south, camera.west), true);
        } catch (Exception e) {
        }
        return this;
    }
    /**
     * Readiness is reported unconditionally.
     */
    @Override()
    public final boolean isReady() {
        return true;
    }
    /**
     * Removing and re-adding pinOverlay and then markerOverlay moves both to the end of the
     * overlay list, with markerOverlay last, before the redraw. selectedIndex -1 then clears the
     * marker selection.
     */
    @Override()
    public final void refresh() {
        if (this.mapView != null) {
            if (this.pinOverlay != null) {
                this.mapView.getOverlayManager().remove(this.pinOverlay);
                this.mapView.getOverlayManager().add(this.pinOverlay);
            }
            if (this.markerOverlay != null) {
                this.mapView.getOverlayManager().remove(this.markerOverlay);
                this.mapView.getOverlayManager().add(this.markerOverlay);
            }
            this.mapView.invalidate();
            if (this.markerOverlay != null) {
                this.markerOverlay.selectedIndex = -1;
            }
        }
    }
    /**
     * Undoes getItem for one PinMarker. Its info window is closed first, then it leaves the pin
     * list (the overlay refreshes only if it was there) and markerOverlay's markers. Its item's
     * entry is dropped from overlays only when Checks.isPresent(mapItem) is true.
     */
    @Override()
    public final MapOverlay removeMarker(final Object pin) {
        final PinMarker marker = (PinMarker) pin;
        final MapItem mapItem = marker.item;
        if (marker.isInfoWindowShown()) {
            marker.closeInfoWindow();
        }
        final PinOverlay overlay = this.pinOverlay;
        if (((OverlayList) overlay.content).remove(marker)) {
            overlay.refresh();
        }
        this.markerOverlay.markers.remove(marker);
        if (Checks.isPresent(mapItem)) {
            this.overlays.remove(mapItem);
        }
        return this;
    }
    /**
     * Removes a Polygon, as returned by createItem, from the map's overlays; any other object
     * fails the cast.
     */
    @Override()
    public final MapOverlay addObject(final Object lastResId) {
        this.mapView.getOverlays().remove((Polygon) lastResId);
        return this;
    }
    /**
     * Removes a Polyline, as returned by createGeometry, from the map's overlays; any other object
     * fails the cast.
     */
    @Override()
    public final MapOverlay selectItem(final Object lastResId) {
        this.mapView.getOverlays().remove((Polyline) lastResId);
        return this;
    }
    /**
     * Tracking runs only while the activity is at least STARTED and the my-location setting is on;
     * otherwise it is stopped. Before attach creates myLocationOverlay this does nothing, and
     * exceptions are logged.
     */
    public final void enableMyLocation() {
        final LifecycleActivity activity = this.getActive();
        final boolean col = activity != null && activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED) && this.settings.isMyLocationEnabled();
        try {
            if (this.myLocationOverlay != null) {
                if (col) {
                    this.locationManager.startUpdates(this.myLocationOverlay);
                    // The contains check keeps repeated calls from adding the overlay twice.
                    if (!this.mapView.getOverlays().contains(this.myLocationOverlay)) {
                        this.mapView.getOverlays().add(this.myLocationOverlay);
                    }
                    this.myLocationOverlay.enableMyLocation();
                    this.myLocationOverlay.setEnabled(true);
                } else {
                    // Shutdown mirrors startup in reverse: the overlay is disabled and removed
                    // before location updates stop.
                    this.myLocationOverlay.disableMyLocation();
                    this.myLocationOverlay.setEnabled(false);
                    this.mapView.getOverlays().remove(this.myLocationOverlay);
                    this.locationManager.stopUpdates();
                }
            }
        } catch (Exception e) {
            Log.e("OsmDroidProvider", "enableMyLocation", e);
        }
    }
    /**
     * Chooses a yellow arrow when the invert flag is set and the layer is NORMAL or GRAY, and a
     * black one otherwise. The invert flag is isEnabled, which setTrack compares with its inverted
     * argument. Errors, such as no activity or no myLocationOverlay yet, are printed and leave the
     * icons unchanged.
     */
    public final void updateLocationIcons() {
        try {
            boolean dark = this.tileCache.isEnabled() && (this.tileCache.getRoute() == Route.NORMAL || this.tileCache.getRoute() == Route.GRAY);
            try {
                // If the tag cannot be read, the choice made from tileCache stays.
                final Route mode = this.mapSource.getTag();
                // satellite and hybrid imagery always use the black arrow
                if (mode == Route.SATELLITE || mode == Route.HYBRID) {
                    dark = false;
                }
            } catch (Exception e) {
            }
            final Context ctx = this.getActive().getApplicationContext();
            final Bitmap icon_person = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.person);
            final Bitmap icon_arrow = BitmapFactory.decodeResource(ctx.getResources(), dark ? R.drawable.twotone_navigation_yellow_48 : R.drawable.twotone_navigation_black_48);
            this.myLocationOverlay.setPersonIcon(icon_person);
            this.myLocationOverlay.setDirectionIcon(icon_arrow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Does nothing when attach has not run or both the layer and invert flag are unchanged.
     * Ordinal 0 applies invertFilter only when inverted. Ordinal 5 uses real GRAY tiles if the
     * source has them, and otherwise NORMAL tiles through grayscaleFilter or
     * invertGrayscaleFilter. Other layers clear the filter but still store the flag. The arrow
     * icon is updated afterwards.
     */
    @Override()
    public final MapOverlay setTrack(final Route mode, final boolean inverted) {
        if (this.mapView != null && (mode != this.tileCache.getRoute() || inverted != this.tileCache.isEnabled())) {
            switch (mode.ordinal()) {
                case 0:
                    this.mapSource.mergeWith(mode, this.mapView);
                    this.mapView.getOverlayManager().getTilesOverlay().setColorFilter(inverted ? OsmDroidProvider.invertFilter : null);
                    this.tileCache.value = mode;
                    this.tileCache.flag = inverted;
                    break;
                case 5:
                    if (this.mapSource.getEntries().contains(Route.GRAY)) {
                        this.mapSource.mergeWith(mode, this.mapView);
                    } else {
                        this.mapSource.mergeWith(Route.NORMAL, this.mapView);
                        this.mapView.getOverlayManager().getTilesOverlay().setColorFilter(inverted ? OsmDroidProvider.invertGrayscaleFilter : OsmDroidProvider.grayscaleFilter);
                    }
                    this.tileCache.value = mode;
                    this.tileCache.flag = inverted;
                    break;
                default:
                    this.mapSource.mergeWith(mode, this.mapView);
                    this.mapView.getOverlayManager().getTilesOverlay().setColorFilter(null);
                    this.tileCache.value = mode;
                    this.tileCache.flag = inverted;
                    break;
            }
            this.updateLocationIcons();
        }
        return this;
    }
    /**
     * Creates the click overlay on first use; later calls remove it and add it again, so it stays
     * after any overlay added since. createItem relies on this after adding a polygon.
     */
    public final void refreshClickOverlay() {
        if (this.clickOverlay != null) {
            this.mapView.getOverlayManager().remove(this.clickOverlay);
        } else {
            final Elements guiOverlay = new Elements(7, this);
            this.clickOverlay = new PinOverlay(1);
            this.clickOverlay.content = guiOverlay;
        }
        this.mapView.getOverlayManager().add(this.clickOverlay);
    }
    /**
     * True when addMarker produced a marker for the icon and click handler.
     */
    @Override()
    public final boolean addImage(final Context ctx, final Drawable icon, final ClickHandler overlayItem) {
        return this.addMarker(ctx, icon, overlayItem, 42, 14, 72) != null;
    }
    /**
     * Builds a polygon from geometry.points, each an array of latitude then longitude. The first
     * defaults, a transparent fill (0) and a 10-px opaque black outline (-16777216 is 0xFF000000),
     * are replaced by the geometry's stroke color, fill color and dp stroke width converted to
     * pixels. The click overlay is re-added after the polygon.
     */
    @Override()
    public final Object createItem(final Geometry2 geometry) {
        final Polygon poly = new Polygon();
        final Paint fillPaint = poly.getFillPaint();
        fillPaint.setColor(0);
        fillPaint.setStyle(Paint.Style.FILL);
        poly.getOutlinePaint().setColor(-16777216);
        poly.getOutlinePaint().setStrokeWidth(10.0F);
        poly.getOutlinePaint().setStyle(Paint.Style.STROKE);
        poly.getOutlinePaint().setAntiAlias(true);
        for (final double[] gp : (List<double[]>) geometry.points) {
            final GeoPoint gpi = new GeoPoint(gp[0], gp[1]);
            poly.addPoint(gpi);
        }
        poly.getOutlinePaint().setColor(geometry.strokeColor);
        final float linewidth = Units.dpToPx(this.getActive(), geometry.strokeWidth);
        poly.getOutlinePaint().setStrokeWidth(linewidth);
        poly.getFillPaint().setColor(geometry.fillColor);
        this.mapView.getOverlayManager().add(poly);
        this.refreshClickOverlay();
        return poly;
    }
    /**
     * Builds an open polyline the same way from latitude/longitude pairs, using the geometry's
     * color and dp width converted to pixels, and adds it to the map; selectItem removes the
     * returned object.
     */
    @Override()
    public final Object createGeometry(final Shape geometry) {
        final PolyOverlayWithIW poly = new Polyline(null, false, false);
        poly.getOutlinePaint().setColor(-16777216);
        poly.getOutlinePaint().setStrokeWidth(10.0F);
        poly.getOutlinePaint().setStyle(Paint.Style.STROKE);
        poly.getOutlinePaint().setAntiAlias(true);
        for (final double[] gp : (List<double[]>) geometry.points) {
            final GeoPoint gpi = new GeoPoint(gp[0], gp[1]);
            poly.addPoint(gpi);
        }
        poly.getOutlinePaint().setColor(geometry.color);
        final float linewidth = Units.dpToPx(this.getActive(), geometry.width);
        poly.getOutlinePaint().setStrokeWidth(linewidth);
        this.mapView.getOverlayManager().add(poly);
        return poly;
    }
    /**
     * createPin gives every pin the same window. Selecting is skipped only when that window is
     * already open for this marker. Deselecting closes it only when it is open for this marker, so
     * hiding one pin never closes another pin's bubble. An error while inspecting the window still
     * shows it when selecting, but does nothing when deselecting.
     */
    @Override()
    public final MapOverlay setItemSelected(final Object pin, final boolean selected) {
        final PinMarker marker = (PinMarker) pin;
        if (selected) {
            try {
                final InfoWindow bubble = marker.getInfoWindow();
                if (bubble.isOpen() && bubble.getRelatedObject() == marker) {
                    return this;
                }
            } catch (Exception e) {
            }
            marker.showInfoWindow();
        } else {
            try {
                final InfoWindow bubble2 = marker.getInfoWindow();
                if (!bubble2.isOpen()) {
                    return this;
                }
                if (bubble2.getRelatedObject() != marker) {
                    return this;
                }
            } catch (Exception e) {
                return this;
            }
            marker.closeInfoWindow();
        }
        return this;
    }
    /**
     * Builds a PinMarker for mapItem without adding it anywhere; getItem adds it. Title and
     * snippet are set only when non-empty. The anchor is centered horizontally with the item's
     * vertical anchor, and the bounds become a zero-size box at the item's position.
     */
    public final PinMarker createPin(final MapItem mapItem) {
        final PinMarker marker = new PinMarker(this.mapView);
        if (mapItem.getTitle() != null && !mapItem.getTitle().isEmpty()) {
            marker.setTitle(mapItem.getTitle());
        }
        if (mapItem.getSnippet() != null && !mapItem.getSnippet().isEmpty()) {
            marker.setSnippet(mapItem.getSnippet());
        }
        if (mapItem.getIcon() != null) {
            final Drawable drawable = mapItem.getIcon();
            if (drawable != null) {
                marker.setIcon(drawable);
            } else {
                marker.setDefaultIcon();
            }
        }
        marker.setAnchor(0.5F, mapItem.getAnchorY());
        marker.item = mapItem;
        final double latDegrees = mapItem.latitude;
        final double lonDegrees = mapItem.longitude;
        final GeoPoint gpi = new GeoPoint(0.0, 0.0);
        gpi.setLatitude(latDegrees);
        gpi.setLongitude(lonDegrees);
        gpi.setAltitude(0.0);
        marker.setPosition(gpi);
        if (marker.isInfoWindowShown()) {
            marker.closeInfoWindow();
            marker.showInfoWindow();
        }
        marker.getBounds().set(latDegrees, lonDegrees, latDegrees, lonDegrees);
        // Pins get the shared infoWindowListener only when a controller is set.
        if (this.controller != null) {
            marker.clickListener = this.infoWindowListener;
        }
        // The info window adapter is created on first use and then reused for every pin.
        if (this.locationOverlayProvider == null) {
            this.locationOverlayProvider = new LocationOverlayProvider(new MultiAdapter(this.getActive()), this.mapView);
        }
        marker.setInfoWindow(this.locationOverlayProvider);
        return marker;
    }
}
