/*
 * Implements the map overlay on a Mapsforge MapView. attach builds the view, tile cache, renderer
 * and label layer, an optional location marker and the update tasks. The other methods add, remove
 * and select polygons, polylines and markers as layers, or move the viewport. mapView, renderer
 * and renderJob are set up in attach and read by most other methods, so attach has to run first.
 * setTrack switches rendering between normal and grayscale, optionally inverted, by purging the
 * tile cache, reapplying the theme and changing the display filter.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;

import at.mivania.android.planets.R;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.mapsforge.core.graphics.Filter;
import org.mapsforge.core.graphics.Style;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.MapPosition;
import org.mapsforge.core.util.LatLongUtils;
import org.mapsforge.core.util.Parameters;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.mapsforge.map.android.util.AndroidUtil;
import org.mapsforge.map.android.view.MapView;
import org.mapsforge.map.datastore.MapDataStore;
import org.mapsforge.map.layer.cache.TileCache;
import org.mapsforge.map.layer.labels.LabelLayer;
import org.mapsforge.map.layer.overlay.Polygon;
import org.mapsforge.map.layer.overlay.Polyline;
import org.mapsforge.map.layer.renderer.TileRendererLayer;
import org.mapsforge.map.model.DisplayModel;
import org.mapsforge.map.reader.MapFile;
import org.mapsforge.map.rendertheme.XmlRenderTheme;
import org.mapsforge.map.scalebar.MapScaleBar;
import org.mapsforge.map.scalebar.MetricUnitAdapter;

public final class MapLayer extends MapOverlay{
	public static final ColorMatrixColorFilter COLOR_FILTER_DEFAULT;
	public static final ColorMatrixColorFilter GRAYSCALE_FILTER;
	public static final ColorMatrixColorFilter GRAYSCALE_INVERTED_FILTER;
    public static final ColorMatrix transformMatrix;	
	
	public MapView mapView = null;
	public LocationMarker locationMarker = null;
	public ScheduledExecutorService scheduler = null;
	public CopyrightOverlay attribution = null;
	public TileRendererLayer renderer = null;
    public RenderThemeEntry renderTheme = RenderThemes.getDefault( );
	public TileCache renderJob = null;
	public final Paint paint = new Paint( );
	public final PersistentValue selectedItemsProperty = new PersistentValue(Long.valueOf(0L));
	public final PersistentValue itemsProperty = new PersistentValue(Long.valueOf(0L));
	public final MultiStateHolder selectionHandler = new MultiStateHolder(this);
			
	static {
		// postConcat applies the second matrix after the first. So the default filter inverts
		// colours and then applies the tone matrix, and the inverted grayscale filter desaturates
		// before inverting.
		ColorMatrix matrix = ArgChecks.invertMatrix();
		matrix.postConcat(ArgChecks.toneMatrix());
		COLOR_FILTER_DEFAULT = new ColorMatrixColorFilter(matrix);
		GRAYSCALE_FILTER = new ColorMatrixColorFilter(ArgChecks.grayscaleMatrix());        		
		matrix = new ColorMatrix(ArgChecks.grayscaleMatrix());
		matrix.postConcat(ArgChecks.invertMatrix());
		GRAYSCALE_INVERTED_FILTER = new ColorMatrixColorFilter(matrix);    		
  		// transformMatrix is built from fresh invert and tone matrices, in the same order as the
  		// default filter.
  		matrix = ArgChecks.invertMatrix();
  		matrix.postConcat(ArgChecks.toneMatrix());
  		transformMatrix = matrix;
	}
		
	public MapLayer(MapSupportWrapper wrapper, MapResources mapResources, MapController mapController) {
		super(wrapper, mapResources, mapController);
	}
	
	@Override
	public boolean addImage(Context context, Drawable drawable, ClickHandler marker) {
		// The result is true whatever addMarker does with the three numeric arguments.
		addMarker(context, drawable, marker, 36, 16, 64);
	 	return true;
	}
	
	@Override
	public Object createItem(Geometry2 path) {
		org.mapsforge.core.graphics.Paint stroke = AndroidGraphicFactory.INSTANCE.createPaint( );
		org.mapsforge.core.graphics.Paint fill = AndroidGraphicFactory.INSTANCE.createPaint( );
		stroke.setStyle(Style.STROKE);
		stroke.setColor(path.strokeColor);
		fill.setStyle(Style.FILL);
		fill.setColor(path.fillColor);
		// Stroke width is given in dp and converted to pixels for the active activity, while
		// colours are used as given.
		stroke.setStrokeWidth(DisplayUnits.dpToPx(getActive( ), path.strokeWidth));
		Polygon overlay = new Polygon(fill, stroke, AndroidGraphicFactory.INSTANCE);
		// Each point is a [latitude, longitude] array, so it needs at least two elements. The
		// polygon is added to the layer list and returned, so addObject can later remove it.
		for (double[] point : (List<double[]>) path.points) {
			LatLong position = new LatLong(point[0], point[1]);
			synchronized (overlay) {
				overlay.addPoint(position);
			}
		}
		mapView.getLayerManager( ).getLayers( ).add(overlay);
		return overlay;
	}

	@Override
	public Object createGeometry(Shape shape) {
		org.mapsforge.core.graphics.Paint stroke = AndroidGraphicFactory.INSTANCE.createPaint( );
		// The line's paint takes the shape's colour.
		stroke.setColor(shape.color);
		stroke.setStrokeWidth(DisplayUnits.dpToPx(getActive( ), shape.width));
		stroke.setStyle(Style.STROKE);
		Polyline overlay = new Polyline(stroke, AndroidGraphicFactory.INSTANCE);
		// Points follow the same [latitude, longitude] layout, and the returned polyline is what
		// selectItem removes.
		for (double[] point : (List<double[]>) shape.points) {
			LatLong position = new LatLong(point[0], point[1]);
			synchronized (overlay) {
				overlay.addPoint(position);
			}
		}
		mapView.getLayerManager( ).getLayers( ).add(overlay);
		return overlay;
	}

	@Override
	public MapOverlay attach(HostActivity activity, FrameLayout frame) {
		setActive(activity);
		container = frame;
		// A single-threaded scheduler runs the periodic update task that is set up at the end.
		scheduler = Executors.newSingleThreadScheduledExecutor( );
		Application application = activity.getApplication( );
		// The graphic factory must be created here, before the renderer, label layer and
		// overlays created later use it.
		AndroidGraphicFactory.createInstance(application);
		frame.addView(mapView = new MapView(activity));
		attribution = new CopyrightOverlay(getActive( ), getActive( ).getString(R.string.osmCopyright));
		attribution.addSource("OpenStreetMap", "https://www.openstreetmap.org");
		attribution.attachTo(frame);
		try {
			mapView.getMapScaleBar( ).setVisible(true);
			mapView.setBuiltInZoomControls(true);
    		mapView.getMapZoomControls( ).setZoomControlsGravity(Gravity.BOTTOM | Gravity.CENTER);
    		mapView.getMapZoomControls( ).setPadding(0, 0, 0, attribution.height);
            MapScaleBar scaleBar = mapView.getMapScaleBar( );
            // switch the scale bar to metric units and request a redraw
            if (scaleBar.getDistanceUnitAdapter( ) != MetricUnitAdapter.INSTANCE) {
            	scaleBar.setDistanceUnitAdapter(MetricUnitAdapter.INSTANCE);
            	scaleBar.redrawScaleBar( );
            }
            // The tile cache is sized from the tile size, a screen ratio of 1.0 and the frame
            // buffer's overdraw factor.
            renderJob = AndroidUtil.createTileCache(activity, "mapsforge", mapView.getModel( ).displayModel.getTileSize( ), 1.0f, mapView.getModel( ).frameBufferModel.getOverdrawFactor( ));
			MapFileList files = new MapFileList( );
			// Each map file found is wrapped in a MapFile. An empty list still builds the renderer
			// and later shows a hint dialog.
			ArrayList<File> mapFiles = ArgChecks.collectMapFiles(getActive( ));
            for (File file : mapFiles) files.add(new MapFile(file));
            	
	        mapView.getTouchGestureHandler( ).setDoubleTapEnabled(true);
	        DisplayModel scaleModel = mapView.getModel( ).displayModel;
	        synchronized (scaleModel) {
	        	scaleModel.setUserScaleFactor(1.0f);
	        }
	        Parameters.PARENT_TILES_RENDERING = Parameters.ParentTilesRendering.SPEED;
	        // leave one processor free, but use at least two render threads
	        Parameters.NUMBER_OF_THREADS = Math.max(2, SystemInfo.getProcessorCount( ) - 1);
			TileRendererLayer imageLayer = new TileRendererLayer(renderJob, files, mapView.getModel( ).mapViewPosition, AndroidGraphicFactory.INSTANCE);
		 	renderer = imageLayer;
		 	
			SharedPreferences settings = getActive( ).getSharedPreferences("example.mapsforge.prefs", Context.MODE_PRIVATE);
			settings.edit();
			// The saved theme name defaults to "default". A name missing from RenderThemes.themes
			// also falls back to RenderThemes.getDefault().
			String themeName = settings.getString("maps.storage.theme", "default");
			RenderThemeEntry theme;
			if (themeName != null) theme = (RenderThemeEntry) RenderThemes.themes.get(themeName);
			else theme = null;
			if (theme == null) theme = RenderThemes.getDefault( );
			renderTheme = theme;
			// The theme is set before the layer is added; the layer parses it on its own thread.
			imageLayer.setXmlRenderTheme(theme.theme);
			renderer.setAlpha(0.9F);
			// Layers draw in list order, so the label layer added after the renderer paints labels
			// over the tiles.
			mapView.getLayerManager( ).getLayers( ).add(renderer);
			mapView.getLayerManager( ).getLayers( ).add(new LabelLayer(AndroidGraphicFactory.INSTANCE, renderer.getLabelStore( )));
			// The explicit this reaches the inherited settings field, because the local
			// SharedPreferences variable shadows it.
			if (this.settings.isMyLocationEnabled( )) {
				MapView view = mapView;
				Condition clickHandler = new Condition(0, this);
				Context viewContext = view.getContext( );
				Bitmap bitmap = BitmapFactory.decodeResource(viewContext.getResources( ), R.drawable.person);
				MarkerBitmap image = new MarkerBitmap(bitmap);
				image.retain( );
				// The marker starts at latitude 0, longitude 0 and moves only once the provider
				// reports a location.
				MarkerItem markerItem = new MarkerItem(new LatLong(0.0, 0.0), image, 0, 0);
				locationMarker = new LocationMarker(view, image, markerItem, clickHandler);
				mapView.getLayerManager( ).getLayers( ).add(locationMarker);
				HostActivity host = getActive( );
				Iterator iterator = LocationProviders.factories.iterator( );
				LocationProvider locationProvider;
				if (iterator.hasNext( )) {
					iterator.next( );
					locationProvider = new DefaultLocationProvider(host);
				} else {
					locationProvider = new DefaultLocationProvider(host);
				}
				// Locations are requested at the highest priority once per second (1000 ms), and
				// each one moves the marker.
				locationProvider.setPriority(Priority.HIGHEST);
				locationProvider.setInterval(1000L);
				locationProvider.addListener(getActive( ), location -> locationMarker.moveTo(location.getLatitude( ), location.getLongitude( )));
			}
			// Update task 0 runs every 500 ms on the scheduler after a 500 ms delay. Task 2 runs
			// on every map position change, and task 1 runs once on the UI thread through post.
			scheduler.scheduleWithFixedDelay(new MapUpdateTask(this, 0), 500L, 500L, TimeUnit.MILLISECONDS);
	 		mapView.getModel( ).mapViewPosition.addObserver(new MapUpdateTask(this, 2));
	 		mapView.post(new MapUpdateTask(this, 1));
	 		if (mapFiles.isEmpty( )) MapDialogs.showNoMapFilesHint(getActive( ));
	 		return this;
		 }
		 catch (Exception ex) {
			System.out.println("***** " + ex);
			ex.printStackTrace( );
			return this;
		 }
	}
	
	@Override
	public Set getItems( ) {		
		// These are the two routes that setTrack distinguishes.
		return EnumSet.of(Route.NORMAL, Route.GRAY);
	}
	
	@Override
	public BoundingBox getBoundingBox( ) {
		LatLong center = mapView.getBoundingBox( ).getCenterPoint( );
		// Returns the centre of the visible area with zoom; the map is not rotated and tilt is always 0.
		return new BoundingBox(center.latitude, center.longitude, mapView.getModel( ).mapViewPosition.getZoomLevel( ), 0.0, 0.0);
	}
	
	@Override
	public MapOverlay setCenter(double lat, double lon) {
		// The current zoom level is kept, so only the centre moves.
		return setLocation(lat, lon, mapView.getModel( ).mapViewPosition.getZoomLevel( ));
	}
	
	@Override
	public MapOverlay setLocation(double lat, double lon, double zoom) {
		// Zoom is rounded, so 12.6 becomes 13.
		mapView.getModel( ).mapViewPosition.setMapPosition(new MapPosition(new LatLong(lat, lon), (byte) Math.round(zoom)));
		return this;
	}
	
	@Override
	public MapOverlay setBounds(double lat, double lon, double zoom, double rotation, double tilt) {
		// This map is not rotated, so rotation and tilt are not used.
		mapView.getModel( ).mapViewPosition.setMapPosition(new MapPosition(new LatLong(lat, lon), (byte) Math.round(zoom)));
		return this;
	}
	
	@Override
	public MapOverlay setCamera(Camera camera) {
		try {	
			// Mapsforge's bounding box takes south, west, north and east. The zoom that fits the
			// box into the view's dimension is capped at 20, and the map is centred on the box's
			// centre. For example, a box that would fit at zoom 22 is shown at zoom 20.
			org.mapsforge.core.model.BoundingBox bounds = new org.mapsforge.core.model.BoundingBox(camera.south, camera.west, camera.north, camera.east);
			byte zoom = (byte) Math.min(20, LatLongUtils.zoomForBounds(mapView.getDimension( ), bounds, mapView.getModel( ).displayModel.getTileSize( )));
			LatLong center = bounds.getCenterPoint( );
			setLocation(center.latitude, center.longitude, zoom);
		}
		catch (Exception ex) {
			// ignore
		}
		// Any exception from the box or zoom calculation is swallowed, so the position stays
		// unchanged and this is still returned.
		return this;
	}
	
	@Override
	public boolean isReady( ) {
		return false;		
	}
	
	@Override
	public void refresh( ) {

	}

	@Override
	public MapOverlay removeMarker(Object object) {
		MarkerLayer marker = (MarkerLayer) object;
		// If the marker being removed is the selected one, its selection layer is removed first so
		// no label is left behind.
		if (selectionHandler.slotB == marker) selectionHandler.removeLayer( );
		mapView.getLayerManager( ).getLayers( ).remove(marker);
		// The overlays map is keyed by the marker's item, which matches how getItem stores it.
		overlays.remove(marker.item);
		return this;
	}

	@Override
	public MapOverlay selectItem(Object object) {
		Polyline overlay = (Polyline) object;
		mapView.getLayerManager( ).getLayers( ).remove(overlay);
		return this;
	}
	
	@Override
	public MapOverlay addObject(Object object) {
		Polygon overlay = (Polygon) object;
		mapView.getLayerManager( ).getLayers( ).remove(overlay);
		return this;
	}
	
 	@Override
	public Object getItem(MapItem item) {
 		removeItem(item);
 		MarkerLayer marker = null;
		if (item.getIcon( ) != null) {
			MarkerBitmap image = new MarkerBitmap(item.getIcon( ));
			image.retain( );
			// The horizontal offset is always 0, and the vertical offset is -(height × (anchorY −
			// 0.5)). For a 64-pixel icon, anchorY 1.0 gives −32 and anchorY 0.5 gives 0.
			marker = new MarkerLayer(new LatLong(item.latitude, item.longitude), image, Math.round(-image.bitmap.getWidth( ) * 0f), -Math.round(image.bitmap.getHeight( ) * (item.getAnchorY( ) - 0.5f)), item, MapLayer.this);
		}
		if (marker == null) {
			// With no drawable, a red pin is used with the offset fixed at minus half its height.
			// Its marker carries the item.
			MarkerBitmap image = new MarkerBitmap(EphemerisProvider.getDrawable(getActive( ), R.drawable.pin_red_3));
			image.retain( );
			marker = new MarkerLayer(new LatLong(item.latitude, item.longitude), image, (int) Math.round(-image.bitmap.getWidth( ) * 0.0), -(int) Math.round(image.bitmap.getHeight( ) * 0.5), item, MapLayer.this);
		}
		mapView.getLayerManager( ).getLayers( ).add(marker);
		// The marker is stored under its item so that removeMarker can drop the entry later.
		overlays.put(item, marker);
		return marker;
	}

	@Override
	public MapOverlay setItemSelected(Object object, boolean selected) {
		MarkerLayer marker = (MarkerLayer) object;
		// Deselecting removes the selection layer whichever marker was passed.
		if (selected) selectionHandler.showMarkerLabel(marker);
		else selectionHandler.removeLayer( );
		return this;
	}
	
	@Override
	public MapOverlay setTrack(Route link, boolean clear) {
		// tileCache holds the current route in value and the clear flag in flag. Both are compared
		// here and updated in each branch.
		BooleanStateFlow property = tileCache;
		// Nothing happens without a map view or its renderer (attach failed), or when both the
		// route and the clear flag already match the stored values.
		if (mapView != null && renderer != null && (link != property.getRoute( ) || clear != property.isEnabled( ))) {
			Route gray = Route.GRAY;
			int attempts = 0;
			if (link == gray) {
			      XmlRenderTheme style = renderTheme.theme;
			      // retry clearing the tile cache up to three times
			      while (attempts < 3) {
				      // A successful purge breaks out at once. Each exception counts as an
				      // attempt, and after three failures the theme is reapplied without a purge.
				      try {
				    	  TileCache job = renderJob;
				          if (job != null) job.purge( );
				      }
				      catch (Exception ex) {
				    	  attempts++;
				    	  continue;
				      }
				      break;
			      }
			      // The theme is set again, so the tiles are drawn anew.
			      renderer.setXmlRenderTheme(style);
		      	  DisplayModel worker2 = mapView.getModel( ).displayModel;
		          // For example, link GRAY with clear true selects GRAYSCALE_INVERT and stores
		          // GRAY and true. With clear false it selects GRAYSCALE.
		          Filter callback = clear ? Filter.GRAYSCALE_INVERT : Filter.GRAYSCALE;
		          // The filter is set under the model's lock so the render thread sees it whole.
		          synchronized (worker2) {
		        	  worker2.setFilter(callback);
		          }
				  property.value = gray;
				  property.flag = clear;
 			} else {
				// The previous filter is removed before re-rendering, and an inverting filter is
				// set only when clear is true.
				mapView.getModel( ).displayModel.setFilter(Filter.NONE);
		        XmlRenderTheme style = renderTheme.theme;
			    // This is the same bounded retry as in the gray branch: up to three failed purges
			    // before moving on.
			    while (attempts < 3) {
				    try {
				    	TileCache job = renderJob;
                        if (job != null) job.purge( );
                    }
					catch (Exception ex) {
						attempts++;
	 			      	continue;
					}
					break;
				}
			    renderer.setXmlRenderTheme(style);
		    	if (clear) mapView.getModel( ).displayModel.setFilter(Filter.INVERT);
		        // Every route other than GRAY, null included, takes this branch and is stored as
		        // NORMAL.
		        property.value = Route.NORMAL;
		        property.flag = clear;
			}
			// Both branches redraw the renderer after the stored route is updated.
			renderer.requestRedraw( );
		}
		return this;
	}

}
