package at.mivania.android.util.map.gui.osmdroid;

import android.content.Context;
import android.location.LocationManager;
import android.util.Log;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import at.mivania.android.planets.R;

import java.util.List;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;

import smp.BaseActivity;
import smp.BasicTileProvider;
import smp.CompassLayer;
import smp.ConfigurationHolder;
import smp.ConfigurationProvider;
import smp.CopyrightView;
import smp.DefaultTileSources;
import smp.DelayedChangeListener;
import smp.DelegatingCallback;
import smp.DisplayUtils;
import smp.GeoArea;
import smp.InfoWindowBase;
import smp.LifecycleListener;
import smp.LocationSource;
import smp.MapChangeListener;
import smp.MapControllerApi;
import smp.MapControllerImpl;
import smp.MapMarker;
import smp.MapOverlay;
import smp.MapPin;
import smp.MapPosition;
import smp.MapProvider;
import smp.MapScrollEvent;
import smp.MapSettings;
import smp.MapZoomEvent;
import smp.MyLocationLayer;
import smp.OnlineTileSource;
import smp.OrientationConsumer;
import smp.OrientationProvider;
import smp.OsmMapView;
import smp.OverlayManagerImpl;
import smp.PinInfoView;
import smp.PinInfoWindow;
import smp.PinMarker;
import smp.PolyShape;
import smp.PolygonShape;
import smp.PolygonSpec;
import smp.PolylineShape;
import smp.PolylineSpec;
import smp.PreferenceStore;
import smp.PreferenceUtils;
import smp.ProgressHandler;
import smp.ProviderLayoutListener;
import smp.ReversedOverlays;
import smp.RotationGestureLayer;
import smp.ScaleBarLayer;
import smp.ScaleBarStyle;
import smp.TileCache;
import smp.TileProviderBase;
import smp.TileSourceApi;
import smp.TileSources;
import smp.TilesLayer;
import smp.ViewUtils;
import smp.WebTileSource;
import smp.ZoomButtons;

public final class OsmDroidProvider extends MapProvider {

  /**
   * Stays null until createView; methods that check for null do nothing before then.
   */
  public OsmMapView mapView = null;

  /**
   * Created in createView; enableMyLocation adds it to or removes it from the overlays.
   */
  public MyLocationLayer myLocationOverlay = null;

  /**
   * Queries the GPS, network and passive providers, which the constructor registers;
   * enableMyLocation starts and stops it.
   */
  public final LocationSource locationProvider;

  public CopyrightView copyrightOverlay = null;

  /**
   * Created only when rotation is enabled in the settings; otherwise it stays null.
   */
  public CompassLayer compassOverlay = null;

  /**
   * Acts as the compass's orientation provider; it is set only when rotation is enabled.
   */
  public MapRotationListener rotationListener = null;

  /** Time of the last tile memory release, used to limit how often it runs. */
  public long lastGcTime = System.currentTimeMillis();

  /**
   * Created lazily by the first refreshScaleBarOverlay call and reused afterwards.
   */
  public ScaleBarLayer scaleBarOverlay = null;

  /**
   * One listener instance is shared by every pin marker created while a pin click handler is set.
   */
  public final MapMarker.ClickListener overlayListener = new DelegatingCallback(this);

  /**
   * Chooses the base tile source. Types 3, 7 and 8 also get a bypassed cache, and type 4 gets an
   * extra overlay tile layer.
   */
  public final int tileSourceType;

  /**
   * A single info window shared by all pin markers, created together with the first one.
   */
  public InfoWindowBase pinTileProvider;

  public OsmDroidProvider(
      MapSettings configuration,
      Runnable mapContentHandler,
      Runnable mapIdleHandler,
      ProgressHandler progress,
      int intTileSourceType,
      Context context) {
    super(configuration, mapContentHandler, mapIdleHandler, progress);
    pinTileProvider = null;
    tileSourceType = intTileSourceType;
    locationProvider = new LocationSource(context);
    locationProvider.providers.add(LocationManager.GPS_PROVIDER);
    locationProvider.providers.add(LocationManager.NETWORK_PROVIDER);
    locationProvider.providers.add(LocationManager.PASSIVE_PROVIDER);
  }

  @Override
  public Object addPolygon(final PolygonSpec polygon) {
    final PolyShape shape = new PolygonShape();
    // Each point is read as index 0 for latitude and index 1 for longitude; any further elements
    // are ignored.
    for (final double[] point : polygon.points) {
      shape.outline.addPoint(new GeoPoint(point[0], point[1]));
    }
    shape.getOutlinePaint().setColor(polygon.strokeColor);
    // Converts the stroke width from dp to pixels for the activity's display density.
    shape.getOutlinePaint().setStrokeWidth(DisplayUtils.dpToPx(getActivity(), polygon.strokeWidth));
    shape.fillPaint.setColor(polygon.fillColor);
    mapView.getOverlayManager().add(shape);
    // keep the scale bar above the new shape
    refreshScaleBarOverlay();
    // The returned shape is the handle that removePolygon later casts back to PolygonShape.
    return shape;
  }

  @Override
  public Object addPolyline(final PolylineSpec polyline) {
    // Built like addPolygon, but without a fill colour.
    final PolyShape shape = new PolylineShape();
    for (final double[] point : polyline.points) {
      shape.outline.addPoint(new GeoPoint(point[0], point[1]));
    }
    shape.getOutlinePaint().setColor(polyline.strokeColor);
    shape.getOutlinePaint().setStrokeWidth(DisplayUtils.dpToPx(getActivity(), polyline.strokeWidth));
    mapView.getOverlayManager().add(shape);
    // keep the scale bar above the new shape
    refreshScaleBarOverlay();
    // The returned shape is the handle that removePolyline later casts back to PolylineShape.
    return shape;
  }

  @Override
  public MapProvider createView(final BaseActivity activity, final ViewGroup parent) {
    // The activity and container are stored first because getActivity() and the parent are used
    // throughout the rest of the setup.
    setActivity(activity);
    container = parent;

    final Context applicationContext = getActivity().getApplicationContext();

    mapView = new OsmMapView(activity);

    // The map configuration is loaded from the default preferences, with the application context,
    // before any tile source is set.
    final ConfigurationProvider fileBasedConfiguration =
        (ConfigurationProvider) ConfigurationHolder.getInstance();
    fileBasedConfiguration.load(
        applicationContext, PreferenceUtils.getDefault(applicationContext));

    final OsmMapView newMapView = mapView;

    final ProviderLayoutListener resourceProxy = new ProviderLayoutListener(this);

    // The listener is added only if the view has not been laid out yet; otherwise it would never
    // fire.
    if (!newMapView.layoutOccurred) {
      newMapView.firstLayoutListeners.add(resourceProxy);
    }

    // Hardware acceleration is on by default; only an explicit false preference switches the view
    // to a software layer.
    if (!((PreferenceStore) settings.preferences)
        .preferences.getBoolean("maps.useHardwareAcceleration", true)) {
      ViewUtils.useSoftwareLayer(mapView);
    }

    final TileSourceApi baseTileSource =
        TileSources.getTileSource(tileSourceType, activity);
    mapView.setTileSource(baseTileSource);
    // Limits zooming to the levels from 1 to 19.
    mapView.setMinZoomLevel((Double) 1d);
    mapView.setMaxZoomLevel((Double) 19d);
    mapView.setTilesScaledToDpi(true);

    final TileCache mapTileDownloader = mapView.getTileProvider().tileCache;
    final int mapType = tileSourceType;
    TileSources.prepare(mapType);
    // tile source types 3, 7 and 8 get an emptied and bypassed cache
    if (mapType == 3 || mapType == 7 || mapType == 8) {
      mapTileDownloader.entries.clear();
      mapTileDownloader.bypassed = true;
      mapTileDownloader.retained = false;
    } else {
      // Both branches clear the retained flag; only the listed types also get their entries
      // cleared and the cache bypassed.
      mapTileDownloader.retained = false;
    }

    if (settings.isRotationEnabled()) {
      newMapView
          .getOverlays()
          .add(
              new RotationGestureLayer(newMapView) {});
    }
    // For type 4, a second tile provider draws overlay tiles over the base map. Its web source
    // serves 256-pixel PNG tiles for zoom levels 1 to 19 from five base URLs.
    if (tileSourceType == 4) {
      TileProviderBase basemapAtBmapOverlay =
          new BasicTileProvider(activity, DefaultTileSources.DEFAULT);
      final WebTileSource bmapOverlay =
          new WebTileSource(
              "bmapoverlay.basemap.at",
              1,
              19,
              256,
              ".png",
              new String[] {
                "https://maps1.wien.gv.at/basemap/bmapoverlay/normal/google3857/",
                "https://maps2.wien.gv.at/basemap/bmapoverlay/normal/google3857/",
                "https://maps3.wien.gv.at/basemap/bmapoverlay/normal/google3857/",
                "https://maps4.wien.gv.at/basemap/bmapoverlay/normal/google3857/",
                "https://maps.wien.gv.at/basemap/bmapoverlay/normal/google3857/"
              },
              activity.getString( R.string.basemapAtCopyright));
      basemapAtBmapOverlay.setTileSource(bmapOverlay);
      final TilesLayer overlay =
          new TilesLayer(basemapAtBmapOverlay, activity, true, true);
      newMapView.getOverlays().add(overlay);
    }
    // The notice is read again from the tile source for this type, which must be an
    // OnlineTileSource. A null notice becomes an empty string, so the checks below add no links.
    final String currentTileSourceCopyrightNotice =
        ((OnlineTileSource)
                TileSources.getTileSource(tileSourceType, getActivity()))
            .copyrightNotice;
    final String tileSourceAlphabeticalList =
        (currentTileSourceCopyrightNotice != null) ? currentTileSourceCopyrightNotice : "";
    // The notice is lower-cased so that the keyword checks ignore case.
    final String tileSourceCopyrightNotice = tileSourceAlphabeticalList.toLowerCase();

    copyrightOverlay = new CopyrightView(getActivity(), tileSourceAlphabeticalList);
    // Only the first match among the first three keywords adds links. If none of them matches, the
    // last two checks run independently, so a notice containing both keywords gets both links.
    if (tileSourceCopyrightNotice.contains("bkg.bund.de")) {
      copyrightOverlay.addLinks("http://www.bkg.bund.de", "http://www.bkg.bund.de");
    } else if (tileSourceCopyrightNotice.contains("bundesamt")) {
      copyrightOverlay.addLinks(
          "© Bundesamt für Kartographie und Geodäsie",
          "http://www.bkg.bund.de",
          "Datenquellen",
          "https://sg.geodatenzentrum.de/web_public/Datenquellen_TopPlus_Open.pdf");
    } else if (tileSourceCopyrightNotice.contains("basemap.at")) {
      copyrightOverlay.addLinks("basemap.at", "https://www.basemap.at");
    } else {
      if (tileSourceCopyrightNotice.contains("openstreetmap")) {
        copyrightOverlay.addLinks("OpenStreetMap", "https://www.openstreetmap.org");
      }
      if (tileSourceCopyrightNotice.contains("opentopomap")) {
        copyrightOverlay.addLinks("OpenTopoMap", "https://opentopomap.org");
      }
    }

    // startOrientationProvider stores the compass, pushes an initial rotation and always returns
    // true, so compassEnabled ends up true.
    if (settings.isRotationEnabled()) {
      compassOverlay =
          new CompassLayer(
              activity,
              newMapView);
      newMapView.getOverlays().add(compassOverlay);
      final CompassLayer deprecatedCompassOverlay = compassOverlay;
      rotationListener = new MapRotationListener();
      deprecatedCompassOverlay.setOrientationProvider(rotationListener);
      deprecatedCompassOverlay.compassEnabled =
          deprecatedCompassOverlay.orientationProvider.startOrientationProvider(
              deprecatedCompassOverlay);
      // The compass is redrawn only when it is attached to a map view.
      if (deprecatedCompassOverlay.mapView != null) {
        deprecatedCompassOverlay.invalidateCompass();
      }
    }

    myLocationOverlay = new MyLocationLayer(locationProvider, newMapView);
    // Decides from the lifecycle state and the settings whether the new layer is actually shown.
    enableMyLocation();

    final OsmMapView copyMapView = mapView;
    // scrolling and zooming notify the change handler and release tile memory
    copyMapView.mapListeners.add(
        new DelayedChangeListener(
            new MapChangeListener() {
              @Override
              public final boolean onScroll(final MapScrollEvent event) {
                if (changeListener != null) {
                  changeListener.run();
                }
                // This call is throttled, so scrolling frees memory at most once every 10 seconds.
                releaseTileMemory(false);
                return false;
              }

              @Override
              public final boolean onZoom(final MapZoomEvent event) {
                if (changeListener != null) {
                  changeListener.run();
                }
                releaseTileMemory(false);
                return false;
              }
            }));
    newMapView.invalidate();

    newMapView.getZoomController().setVisibility(3);
    copyMapView.setMultiTouchControls(true);

    // At this point the scale bar is moved to the end of the overlay list, above every overlay
    // added so far.
    refreshScaleBarOverlay();

    parent.addView(mapView);
    if (copyrightOverlay != null) {
      copyrightOverlay.attach(parent, false);
      final ZoomButtons zoomControls =
          newMapView.getZoomController().display;

      // keep the zoom buttons above the copyright strip
      final float delta =
          copyrightOverlay.stripHeight;
      zoomControls.marginLeft = 0.0f;
      zoomControls.marginTop = 0.0f;
      zoomControls.marginRight = 0.0f;
      zoomControls.marginBottom = delta;
      zoomControls.refresh();
    }

    // Registers a lifecycle observer that resumes and pauses overlays and re-evaluates location on
    // every event.
    activity
        .c_3
        .a(
            new LifecycleListener() {
              @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
              public final void onResume() {
                // On resume the configuration is reloaded and overlays resume in reversed order.
                // An exception is logged and skips any overlays not yet resumed.
                final BaseActivity activity = getActivity();
                if (activity != null) {
                  final ConfigurationProvider fileBasedConfiguration =
                      (ConfigurationProvider)
                          ConfigurationHolder.getInstance();
                  fileBasedConfiguration.load(
                      activity,
                      PreferenceUtils.getDefault(
                          activity));
                  if (mapView != null) {
                    try {
                      final OverlayManagerImpl overlayManager =
                          (OverlayManagerImpl) mapView.getOverlayManager();
                      for (final MapOverlay entry : new ReversedOverlays(overlayManager)) {
                        entry.onResume();
                      }
                    } catch (final Exception e) {
                      Log.e("OsmDroidProvider", "onResume", e);
                    }
                  }
                }
              }

              @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
              public final void onPause() {
                if (mapView != null) {
                  try {
                    // Pausing always releases tile memory including the bitmap pool, bypassing the
                    // throttle, and then pauses the overlays in reversed order.
                    releaseTileMemory(true);
                    final OverlayManagerImpl overlayManager =
                        (OverlayManagerImpl) mapView.getOverlayManager();
                    for (final MapOverlay entry : new ReversedOverlays(overlayManager)) {
                      entry.onPause();
                    }
                  } catch (final Exception e) {
                    Log.e("OsmDroidProvider", "onPause", e);
                  }
                }
              }

              @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
              public final void onAny() {
                // This runs after every lifecycle event, so the location layer starts once the
                // activity reaches STARTED and stops once it falls below that.
                enableMyLocation();
              }
            });
    return this;
  }

  /**
   * Removing the scale bar and adding it again moves it to the end of the overlay list, which
   * keeps it above shapes added later; the first call only creates and adds it.
   */
  public final void refreshScaleBarOverlay() {
    if (scaleBarOverlay != null) {
      mapView.getOverlayManager().remove(scaleBarOverlay);
    } else {
      scaleBarOverlay =
          new ScaleBarLayer(
              new ScaleBarStyle() {});
    }
    mapView.getOverlayManager().add(scaleBarOverlay);
  }

  public final PinMarker createPinOverlay(final MapPin pin) {
    final PinMarker result = new PinMarker(mapView, pin);

    // The listener is attached only if a click handler exists when the marker is created; markers
    // made earlier keep no listener.
    if (pinClickHandler != null) {
      result.clickListener = overlayListener;
    }

    if (pinTileProvider == null) {
      pinTileProvider =
          new PinInfoWindow(new PinInfoView(getActivity()), mapView);
    }
    result.infoWindow = pinTileProvider;
    return result;
  }

  @Override
  public Object addPin(final MapPin pin) {
    // beforePinAdded runs even when there is no view. In that case, or when an exception occurs,
    // null is returned and the pin is not recorded in pins.
    beforePinAdded(pin);
    if (mapView != null) {
      try {
        final List<MapOverlay> items = mapView.getOverlays();
        final PinMarker result = createPinOverlay(pin);
        items.add(result);
        // The pins map links the pin to its marker; removePin removes the entry through the
        // marker's related object.
        pins.put(pin, result);
        return result;
      } catch (final Exception e) {
        Log.e("OsmDroidProvider", "addPin", e);
      }
    }
    return null;
  }

  @Override
  public MapPosition getPosition() {
    final BoundingBox boundingBox = mapView.getBoundingBox();
    // The position combines a point built from two bounding box values with the current fractional
    // zoom level; mapView must already exist.
    final GeoPoint geocenter = new GeoPoint(boundingBox.j(), boundingBox.v());
    return new MapPosition(
        geocenter.b, geocenter.a, mapView.getZoomLevelDouble());
  }

  @Override
  public MapProvider setCenter(final double latitude, final double longitude) {
    if (mapView != null) {
      final MapControllerApi controller = mapView.getController();
      final GeoPoint target = new GeoPoint(latitude, longitude);

      ((MapControllerImpl) controller).moveTo(target, null, null);
    }
    return this;
  }

  @Override
  public MapProvider setCenterAndZoom(
      final double latitude,
      final double longitude,
      final double zoomLevelDouble) {
    if (mapView != null) {

      final MapControllerApi controller = mapView.getController();
      ((MapControllerImpl) controller).mapView.applyZoomLevel(zoomLevelDouble);
      final GeoPoint target = new GeoPoint(latitude, longitude);

      ((MapControllerImpl) controller).moveTo(target, null, null);
    }
    return this;
  }

  @Override
  public MapProvider zoomToArea(final GeoArea area) {
    try {
      final BoundingBox bbox =
          new BoundingBox(area.north, area.east, area.south, area.west);
      // Zooms to the area with animation and a border of 0.
      mapView.zoomToBoundingBox(bbox, true, 0);
    } catch (final Exception ignore) {
      // an invalid area is ignored
    }
    return this;
  }

  @Override
  public void refresh() {
    if (mapView != null) {
      mapView.invalidate();
    }
  }

  @Override
  public MapProvider removePin(final Object pin) {
    final MapMarker marker = (MapMarker) pin;
    final Object customData = marker.relatedObject;
    // The shared info window is closed first so it does not stay open for a marker that has been
    // removed.
    if (marker.isInfoWindowShown()) marker.closeInfoWindow();
    mapView.getOverlays().remove(marker);
    // The pins entry is removed only when the marker's related object is a MapPin.
    if (customData instanceof MapPin) {
      final MapPin wayPoint = (MapPin) customData;
      pins.remove(wayPoint);
    }
    return this;
  }

  @Override
  public MapProvider removePolygon(final Object overlay) {
    mapView.getOverlays().remove((PolygonShape) overlay);
    return this;
  }

  @Override
  public MapProvider removePolyline(Object overlay) {
    mapView.getOverlays().remove((PolylineShape) overlay);
    return this;
  }

  @Override
  public MapProvider setPinInfoShown(final Object object, final boolean isEntering) {
    final MapMarker marker = (MapMarker) object;

    if (isEntering) {
      boolean shown;
      try {
        final InfoWindowBase infoWindow = marker.infoWindow;
        // The info window counts as shown only when it is open and bound to this marker. Because
        // all pins share one window, an open window for another pin counts as not shown. Any
        // exception, for example a missing window, also counts as not shown.
        shown = infoWindow.open && infoWindow.marker == marker;
      } catch (final Exception ignore) {
        shown = false;
      }
      if (!shown) {
        marker.showInfoWindow();
      }
    } else {
      boolean shown;
      try {
        final InfoWindowBase infoWindow = marker.infoWindow;
        shown = infoWindow.open && infoWindow.marker == marker;
      } catch (final Exception ignore) {
        shown = false;
      }
      // The window is closed only when it belongs to this marker, so leaving one pin does not
      // close another pin's window.
      if (shown) {
        marker.closeInfoWindow();
      }
    }
    return this;
  }

  public final void enableMyLocation() {
    final ComponentActivity activity = getActivity();
    // Location is started only when the activity is at least STARTED and my-location is enabled in
    // the settings; in every other case, including a null activity, the stop path runs.
    boolean isLocationThreadToBeStarted =
        activity != null && activity.c_3.b_3.isAtLeast(Lifecycle.State.STARTED);

    if (isLocationThreadToBeStarted) isLocationThreadToBeStarted = settings.isMyLocationEnabled();

    try {
      if (myLocationOverlay != null) {
        if (isLocationThreadToBeStarted) {
          locationProvider.start(
              myLocationOverlay);
          // The contains check keeps repeated calls, made on every lifecycle event, from adding
          // the layer twice.
          if (!mapView.getOverlays().contains(myLocationOverlay))
            mapView.getOverlays().add(myLocationOverlay);
          myLocationOverlay.enableMyLocation();
          myLocationOverlay.active = true;
        } else {
          myLocationOverlay.disableMyLocation();
          myLocationOverlay.active = false;
          mapView.getOverlays().remove(myLocationOverlay);
          locationProvider.stop();
        }
      }
    } catch (final Exception e) {
      // A failure is logged and leaves the layer in whatever state it had reached.
      Log.e("OsmDroidProvider", "enableMyLocation", e);
    }
  }

  /**
   * Supplies the compass with a rotation derived from the map orientation and the display
   * rotation.
   */
  public class MapRotationListener implements OrientationProvider {

    public OrientationConsumer rotationOverlay = null;

    MapRotationListener() {
      super();
    }

    @Override
    public boolean startOrientationProvider(final OrientationConsumer source) {
      rotationOverlay = source;
      updateRotation();
      return true;
    }

    @Override
    public void stopOrientationProvider() {
      // Clearing the consumer turns updateRotation into a no-op.
      rotationOverlay = null;
    }

    public void updateRotation() {
      if (rotationOverlay != null) {
        float deviceRotationInDegrees = 0f;
        // For example, a map orientation of 30 degrees and a display rotation of 1 give 360 − 30 −
        // 90 = 240 degrees. Without a map view the value starts at 0 and becomes −90.
        if (mapView != null) deviceRotationInDegrees = 360f - mapView.getMapOrientation();

        deviceRotationInDegrees -= ViewUtils.getDisplayRotation(getActivity()) * 90;

        ((CompassLayer) rotationOverlay).onOrientationChanged(deviceRotationInDegrees, this);
      }
    }
  }

  /**
   * Releases tile memory and starts a background garbage collection, at most every 10 seconds
   * unless the bitmap pool is included.
   */
  public final void releaseTileMemory(boolean includingBitmapPool) {
    final long currentTimeMillis = System.currentTimeMillis();
    // For example, if the last release happened at 0 s, a non-pool call at 5 s is skipped and one
    // at 12 s runs. A pool call always runs and restarts the 10-second window.
    if (includingBitmapPool || (currentTimeMillis - lastGcTime > 10000L)) {
      lastGcTime = currentTimeMillis;
      final TileCache mapTileDownloader = mapView.getTileProvider().tileCache;
      // Including the bitmap pool clears the whole cache; otherwise the cache is only trimmed.
      if (includingBitmapPool) mapTileDownloader.clear();
      else mapTileDownloader.trim();

      // Garbage collection runs on a daemon thread with below-normal priority, so the caller does
      // not wait for it and the thread cannot keep the process alive.
      final Thread thread = new Thread(System::gc);
      thread.setDaemon(true);
      thread.setPriority(Thread.NORM_PRIORITY - 1);
      thread.start();
    }
  }
}
