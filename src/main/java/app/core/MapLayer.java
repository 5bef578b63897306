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
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Static filters are built once per class load and shared by every instance. With postConcat, the
 * matrix added later is applied after the earlier one.
 */
public final class MapLayer extends MapOverlay{
	public static final ColorMatrixColorFilter COLOR_FILTER_DEFAULT;
	public static final ColorMatrixColorFilter GRAYSCALE_FILTER;
	public static final ColorMatrixColorFilter GRAYSCALE_INVERTED_FILTER;
    public static final ColorMatrix transformMatrix;	
	
	public MapView mapView = null;
	public LocationMarker locationMarker = null;
	public ScheduledExecutorService scheduler = null;
	public CopyrightOverlay attribution = null;
	public MapRenderer renderer = null;
    public XmlRenderTheme renderTheme = RenderThemes.getDefault( );
	public RenderJob renderJob = null;
	public final Paint paint = new Paint( );
	public final PersistentValue selectedItemsProperty = new PersistentValue(Long.valueOf(0L));
	public final PersistentValue itemsProperty = new PersistentValue(Long.valueOf(0L));
	public final MultiStateHolder selectionHandler = new MultiStateHolder(this);
			
	static {
		ColorMatrix matrix = Preconditions.createInvertMatrix();
		// Inversion happens first and contrast is applied to the inverted colours.
		matrix.postConcat(Preconditions.createContrastMatrix());
		COLOR_FILTER_DEFAULT = new ColorMatrixColorFilter(matrix);
		GRAYSCALE_FILTER = new ColorMatrixColorFilter(Preconditions.createGrayscaleMatrix());        		
		matrix = new ColorMatrix(Preconditions.createGrayscaleMatrix());
		// Grayscale happens first and the gray result is then inverted.
		matrix.postConcat(Preconditions.createInvertMatrix());
		GRAYSCALE_INVERTED_FILTER = new ColorMatrixColorFilter(matrix);    		
  		// A fresh matrix with the same invert-then-contrast steps as COLOR_FILTER_DEFAULT, so
  		// later changes to transformMatrix do not touch that filter.
  		matrix = Preconditions.createInvertMatrix();
  		matrix.postConcat(Preconditions.createContrastMatrix());
  		transformMatrix = matrix;
	}
		
	public MapLayer(MapSupportWrapper wrapper, MapResources mapResources, MapController mapController) {
		super(wrapper, mapResources, mapController);
	}
	
	@Override
	public boolean addImage(Context context, Drawable drawable, Marker marker) {
		addMarker(context, drawable, marker, 36, 16, 64);
	 	return true;
	}
	
	@Override
	public Object createItem(Geometry path) {
		StyleBuilder stroke = new StyleBuilder( );
		StyleBuilder fill = new StyleBuilder( );
		stroke.paint.setStyle(StyleBuilder.toStyle(1));
		stroke.setColor(path.strokeColor);
		fill.paint.setStyle(StyleBuilder.toStyle(2));
		fill.setColor(path.fillColor);
		fill.setStrokeWidth(DisplayUnits.dpToPx(getActivity( ), path.strokeWidth));
		PolylineOverlay overlay = new PolylineOverlay(stroke, fill, RouteOptions.instance);
		// Each point is read as latitude at index 0 and longitude at index 1, so every entry needs
		// at least two values. Bounds are rebuilt after each point under the overlay lock, so
		// readers never see points and bounds out of step. An empty list adds nothing and leaves
		// the bounds as the overlay created them.
		for (double[] point : (List<double[]>) path.points) {
			LatLong position = new LatLong(point[0], point[1]);
			synchronized (overlay) {
				overlay.points.add(position);
				CopyOnWriteArrayList points = overlay.points;
				overlay.bounds = points.isEmpty( ) ? null : new GeoBounds(points);
			}
		}
		mapView.getLayerManager( ).layers.add(overlay);
		return overlay;
	}

	@Override
	public Object createGeometry(Shape shape) {
		StyleBuilder stroke = new StyleBuilder( );
		// The polygon's stroke paint takes the shape's fill colour.
		stroke.setColor(shape.fillColor);
		stroke.setStrokeWidth(DisplayUnits.dpToPx(getActivity( ), shape.strokeWidth));
		stroke.paint.setStyle(StyleBuilder.toStyle(2));
		PolygonOverlay overlay = new PolygonOverlay(stroke, RouteOptions.instance);
		for (double[] point : (List<double[]>) shape.points) {
			LatLong position = new LatLong(point[0], point[1]);
			synchronized (overlay) {
				overlay.points.add(position);
				CopyOnWriteArrayList points = overlay.points;
				overlay.bounds = points.isEmpty( ) ? null : new GeoBounds(points);
			}
		}
		mapView.getLayerManager( ).layers.add(overlay);
		return overlay;
	}

	@Override
	public MapOverlay attach(HostActivity activity, FrameLayout frame) {
		setActive(activity);
		container = frame;
		scheduler = Executors.newSingleThreadScheduledExecutor( );
		Application application = activity.getApplication( );
		// RouteOptions.instance must be assigned here, before the renderer, label layer and
		// overlays created later read it.
		RouteOptions.instance = new RouteOptions(application);
		frame.addView(mapView = new MapView(activity));
		attribution = new CopyrightOverlay(getActivity( ), getActivity( ).getString(R.string.osmCopyright));
		attribution.addSource("OpenStreetMap", "https://www.openstreetmap.org");
		attribution.attach(frame);
		// Any failure from here on is only printed, and the half-built layer is still returned.
		try {
			mapView.getMapScaleBar( ).visible = true;
			mapView.setBuiltInZoomControls(true);
    		mapView.getMapZoomControls( ).setZoomControlsGravity(Gravity.BOTTOM | Gravity.CENTER);
    		mapView.getMapZoomControls( ).setPadding(0, 0, 0, attribution.height);
            MapScaleBar scaleBar = mapView.getMapScaleBar( );
            // switch the scale bar to unit 5 and request a redraw
            if (scaleBar.unit != 5) {
            	scaleBar.unit = 5;
            	scaleBar.redrawNeeded = true;
            }
            renderJob = RenderJobFactory.create(activity, mapView.getModel( ).routeListener.getZoomLevel( ), mapView.getModel( ).scaleModel.getScale( ));
			MapFileList files = new MapFileList( );
			ArrayList<File> mapFiles = Preconditions.listMapFiles(getActivity( ));
            for (File file : mapFiles) files.add(new MapFile(file));
            	
	        mapView.getTouchGestureHandler( ).disabled = true;
	        ScaleModel scaleModel = mapView.getModel( ).scaleModel;
	        synchronized (scaleModel) {
	        	scaleModel.fixedScaleFactor = 1.0;
	        }
	        scaleModel.notifyObservers( );
	        RenderSettings.parallel = true;
	        // leave one processor free, but use at least two render threads
	        RenderSettings.threadCount = Math.max(2, SystemInfo.getProcessorCount( ) - 1);
			MapRenderer imageLayer = new MapRenderer(this, renderJob, files, mapView.getModel( ).viewport, RouteOptions.instance);
		 	renderer = imageLayer;
		 	
			SharedPreferences settings = getActivity().getSharedPreferences("example.mapsforge.prefs", Context.MODE_PRIVATE);
			settings.edit();
			// An unknown theme name falls back to the default theme, so theme is never null at the
			// style assignment.
			String themeName = settings.getString("maps.storage.theme", "default");
			XmlRenderTheme theme;
			if (themeName != null) theme = (XmlRenderTheme) RenderThemes.themes.get(themeName);
			else theme = null;
			if (theme == null) theme = RenderThemes.getDefault( );
			renderTheme = theme;
			// The style must be set before the worker is built, because the worker is given
			// imageLayer.style.
			imageLayer.style = theme.style;
	        RenderContext context = imageLayer.context;
	        ThemeStyle style = imageLayer.style;
	        RouteListener listener = imageLayer.routeListener;      
	        imageLayer.worker = new RenderThread(listener, context, style);
			new Thread(imageLayer.worker).start( );
			renderer.opacity = 0.9F;
			mapView.getLayerManager( ).layers.add(renderer);
			mapView.getLayerManager( ).layers.add(new LabelLayer(RouteOptions.instance, renderer.labelStore));
			if (wrapper.isLocationShown( )) {
				MapView view = mapView;
				Condition clickHandler = new Condition(0, this);
				Context viewContext = view.getContext( );
				Bitmap bitmap = BitmapFactory.decodeResource(viewContext.getResources( ), R.drawable.person);
				MarkerBitmap image = new MarkerBitmap(bitmap);
				image.retain( );
				// The marker starts at 0,0 until the first location callback moves it.
				MarkerItem markerItem = new MarkerItem(new LatLong(0.0, 0.0), image, 0, 0);
				locationMarker = new LocationMarker(view, image, markerItem, clickHandler);
				mapView.getLayerManager( ).layers.add(locationMarker);
				HostActivity host = getActivity( );
				Iterator iterator = LocationProviders.factories.iterator( );
				LocationProvider locationProvider;
				if (iterator.hasNext( )) {
					iterator.next( );
					locationProvider = new DefaultLocationProvider(host);
				} else {
					locationProvider = new DefaultLocationProvider(host);
				}
				locationProvider.setPriority(Priority.HIGHEST);
				// Location updates are requested once per 1000 ms.
				locationProvider.setInterval(1000L);
				locationProvider.requestUpdates(getActivity( ), new LocationCallback(this));
			}
			// Task 0 runs every 500 ms after an initial 500 ms delay. Task 1 is posted once to the
			// view's UI thread.
			scheduler.scheduleWithFixedDelay(new MapUpdateTask(this, 0), 500L, 500L, TimeUnit.MILLISECONDS);
	 		mapView.getModel( ).viewport.addObserver(new ViewportListener(this));
	 		mapView.post(new MapUpdateTask(this, 1));
	 		// The missing-maps dialog is shown only after all layers and tasks are set up.
	 		if (mapFiles.isEmpty( )) MapDialogs.showNoMapsFound(getActivity( ));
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
		return EnumSet.of(Route.NORMAL, Route.GRAY);
	}
	
	@Override
	public BoundingBox getBoundingBox( ) {
		LatLong center = mapView.getBoundingBox( ).getCenter( );
		// Returns the centre of the visible area with zoom and rotation, and tilt is always 0.
		return new BoundingBox(center.latitude, center.longitude, mapView.getModel( ).viewport.getZoomLevel( ), mapView.getMapRotation().rotation, 0.0);
	}
	
	@Override
	public MapOverlay setCenter(double lat, double lon) {
		return setLocation(lat, lon, mapView.getModel( ).viewport.getZoomLevel( ));
	}
	
	@Override
	public MapOverlay setLocation(double lat, double lon, double zoom) {
		// The rotation read before the move is reapplied afterwards. Zoom is rounded, so 12.6
		// becomes 13.
		MapPosition rotation = mapView.getMapRotation( );
		mapView.getModel( ).viewport.setMapPosition(new PositionChange(new LatLong(lat, lon), (byte) Math.round(zoom)));
		mapView.setMapRotation(rotation);
		return this;
	}
	
	@Override
	public MapOverlay setBounds(double lat, double lon, double zoom, double rotation, double tilt) {
		mapView.getModel( ).viewport.setMapPosition(new PositionChange(new LatLong(lat, lon), (byte) Math.round(zoom)));
		MapPosition source = mapView.getMapRotation( );
		// Passes the difference between the requested and current rotation, so a request for 90
		// while at 30 sets 60.
		MapPosition target = new MapPosition((float) (rotation - source.rotation), source.x, source.y);
		mapView.setMapRotation(target);
		return this;
	}
	
	@Override
	public MapOverlay setCamera(Camera camera) {
		try {	
			MapDataStore dataStore = mapView.getModel( ).dataStore.getDataStore( );
			GeoBounds bounds = new GeoBounds(camera.north, camera.west, camera.south, camera.east);
			// Zoom is capped at 20. Any failure is swallowed and leaves the camera where it was.
			byte zoom = (byte) Math.min(20, ZoomCalculator.calculateZoom(dataStore, bounds, mapView.getModel( ).routeListener.getZoomLevel( )));
			LatLong center = bounds.getCenter( );
			setLocation(center.latitude, center.longitude, zoom);
		}
		catch (Exception ex) {
			// ignore
		}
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
		// The selection is cleared first so the handler does not keep pointing at a marker that is
		// no longer on the map.
		if (selectionHandler.selected == marker) selectionHandler.clear( );
		mapView.getLayerManager( ).layers.remove(marker);
		items.remove(marker.item);
		return this;
	}

	@Override
	public MapOverlay removePath(Object object) {
		PolylineOverlay overlay = (PolylineOverlay) object;
		mapView.getLayerManager( ).layers.remove(overlay);
		return this;
	}
	
	@Override
	public MapOverlay setShape(Object object) {
		PolygonOverlay overlay = (PolygonOverlay) object;
		mapView.getLayerManager( ).layers.remove(overlay);
		return this;
	}
	
 	@Override
	public Object getItem(MapItem item) {
 		// Any earlier marker for this item is removed first, so each item has at most one marker.
 		removeItem(item);
 		MarkerLayer marker = null;
		if (item.getDrawable( ) != null) {
			MarkerBitmap image = RouteOptions.createBitmap(item.getDrawable( ));
			image.retain( );
			// The horizontal offset is always 0. The vertical offset shifts by height times
			// anchorY minus 0.5: a 40 px bitmap with anchorY 1.0 gives -20.
			marker = new MarkerLayer(new LatLong(item.latitude, item.longitude), image, Math.round(-image.bitmap.getWidth( ) * 0f), -Math.round(image.bitmap.getHeight( ) * (item.getAnchorY( ) - 0.5f)), item, MapLayer.this);
		}
		if (marker == null) {
			// With no drawable, a red pin is used with the offset fixed at minus half its height.
			// Its marker carries a null item.
			MarkerBitmap image = RouteOptions.createBitmap(EphemerisProvider.getDrawable(getActivity( ), R.drawable.pin_red_3));
			image.retain( );
			marker = new MarkerLayer(new LatLong(item.latitude, item.longitude), image, (int) Math.round(-image.bitmap.getWidth( ) * 0.0), -(int) Math.round(image.bitmap.getHeight( ) * 0.5), null, MapLayer.this);
		}
		mapView.getLayerManager( ).layers.add(marker);
		items.put(item, marker);
		return marker;
	}

	@Override
	public MapOverlay setItemSelected(Object object, boolean selected) {
		MarkerLayer marker = (MarkerLayer) object;
		if (selected) selectionHandler.showSelected(marker);
		else selectionHandler.clear( );
		return this;
	}
	
	@Override
	public MapOverlay setTrack(Route link, boolean clear) {
		PersistentValue property = trackProperty;
		// Nothing happens without a map view, or when both the route and the clear flag already
		// match the stored values.
		if (mapView != null && (link != property.getValue( ) || clear != property.getFlag( ))) {
			Route gray = Route.GRAY;
			int attempts = 0;
			if (link == gray) {
			      ThemeStyle style = renderTheme.style;
			      // retry preparing the render job up to three times
			      while (attempts < 3) {
				      try {
				    	  RenderJob job = renderJob;
				          if (job != null) job.prepare( );
				      }
				      catch (Exception ex) {
				    	  attempts++;
				    	  continue;
				      }
				      break;
			      }
			      // The style is assigned before the new worker is built from renderer.style.
			      renderer.style = style;
				  RenderContext context = renderer.context;
				  ThemeStyle rendererStyle = renderer.style;
		          RouteListener listener = renderer.routeListener;      
		          renderer.worker = new RenderThread(listener, context, rendererStyle);
				  new Thread(renderer.worker).start( );						  
		      	  RouteListener worker2 = mapView.getModel( ).routeListener;
		          ReadyCallback callback = new ReadyCallback(this, clear);
		          // The ready callback is installed under the listener's lock so the render thread
		          // sees it whole.
		          synchronized (worker2) {
		        	  worker2.listener = callback;
		          }
				  property.value = gray;
				  property.flag = clear;
 			} else {
				// The previous callback is removed before re-rendering, and a clear callback is
				// installed only when clear is true.
				mapView.getModel( ).routeListener.setListener(null);
		        ThemeStyle style = renderTheme.style;
			    while (attempts < 3) {
				    try {
				    	RenderJob job = renderJob;
                        if (job != null) job.prepare( );
                    }
					catch (Exception ex) {
						attempts++;
	 			      	continue;
					}
					break;
				}
			    renderer.style = style;
				RenderContext context = renderer.context;
				ThemeStyle rendererStyle = renderer.style;
			    RouteListener listener = renderer.routeListener;      
			    renderer.worker = new RenderThread(listener, context, rendererStyle);
				new Thread(renderer.worker).start( );			        
		    	if (clear) mapView.getModel( ).routeListener.setListener(new ClearCallback(this));
		        property.value = Route.NORMAL;
		        property.flag = clear;
			}
			// Both branches resume the renderer after the stored route is updated.
			renderer.onResume( );
		}
		return this;
	}

}
