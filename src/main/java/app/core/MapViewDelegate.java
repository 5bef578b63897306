/*
 * Drives a Maps SDK map inside a SupportMapFragment for the app's MapOverlay API, turning
 * polygons, polylines, marker items and camera requests into parcels sent through binder proxies.
 * attach builds a fresh holder view for the fragment and requests the map asynchronously with this
 * object as callback; until googleMap is non-null, the shape, camera and style methods return
 * early. Camera changes flow through applyCameraUpdate, which queues them in pendingUpdates while
 * cameraBusy is set and otherwise animates through sendCameraUpdate. Markers made by getItem are
 * stored in the inherited overlays map under their MapItem, and removeMarker takes them out again.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import at.mivania.android.planets.R;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public final class MapViewDelegate extends MapOverlay implements MapReadyListener
{
    /**
     * Set by attach to the layout that receives the map holder view.
     */
    public ViewGroup container;
    /**
     * Route to integer map type passed to googleMap.F by setTrack, which uses 1 for a route
     * missing here; its key set is also what getItems returns.
     */
    public static final EnumMap mapTypeIds;
    /**
     * Route to raw style resource; only GRAY has an entry, so other routes without the night flag
     * get a null style.
     */
    public static final EnumMap mapTypeStyles;
    /**
     * Weak reference to the last attached activity, so this static field does not keep the
     * activity alive after it is destroyed.
     */
    public static WeakReference activityRef;
    /**
     * Shared across instances: the first constructor installs it as the process default
     * uncaught-exception handler and later constructors reuse it.
     */
    public static CrashHandler crashHandler;
    public static long timestamp;
    /**
     * Stays null until the map is delivered; methods that check it return without acting.
     */
    public GoogleMap googleMap = null;
    public SupportMapFragment mapFragment = null;
    /**
     * Holder view for the map fragment; attach detaches the previous one from its parent before
     * creating a new one.
     */
    public View mapHolder = null;
    /**
     * FIFO of camera updates received while an animation is in progress; sendCameraUpdate clears
     * it when sending fails.
     */
    public final LinkedList pendingUpdates = new LinkedList();
    /**
     * Set as soon as an animation is sent; while it is true, applyCameraUpdate queues instead of
     * sending.
     */
    public boolean cameraBusy = false;

    /**
     * Delegates to the inherited addMarker with fixed size arguments and reports whether a marker
     * came back.
     */
    @Override
    public final boolean addImage(Context context, Drawable drawable, ClickHandler clickHandler)
    {
        return addMarker(context, drawable, clickHandler, 36, 16, 64) != null;
    }

    public MapViewDelegate(MapSupportWrapper mapSupportWrapper, MapResources mapResources, MapController mapController)
    {
        super(mapSupportWrapper, mapResources, mapController);
        if (crashHandler == null)
        {
            CrashHandler crashHandler2 = new CrashHandler();
            crashHandler = crashHandler2;
            Thread.setDefaultUncaughtExceptionHandler(crashHandler2);
        }
    }

    /**
     * Builds a filled polygon from geometry and adds it through the map delegate with transaction
     * code 10, returning null when the map is not ready. Stroke width is converted to pixels
     * against the active activity, and the reply binder becomes the Polygon's delegate, which
     * stays null if the reply carries no binder.
     */
    @Override
    public final Object createItem(Geometry2 geometry)
    {
        GoogleMap googleMap = this.googleMap;
        PolygonDelegate polygonDelegate = null;
        if (googleMap == null)
        {
            return null;
        }
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.n = geometry.fillColor;
        polygonOptions.m = geometry.strokeColor;
        polygonOptions.l = DimensUtils.toPixels(getActive(), geometry.strokeWidth);
        polygonOptions.q = false;
        // Each point array is read as [latitude, longitude]; an array with fewer than two entries
        // throws ArrayIndexOutOfBoundsException.
        for (double[] point : (List<double[]>) geometry.points)
        {
            LatLng latLng = new LatLng(point[0], point[1]);
            polygonOptions.j.add(latLng);
        }
        try
        {
            RemoteProxy proxy = (MapDelegateProxy) this.googleMap.k;
            Parcel parcel = proxy.obtainData();
            MapParcels.writeParcelable(parcel, polygonOptions);
            Parcel reply = proxy.transact(parcel, 10);
            IBinder binder = reply.readStrongBinder();
            int initState = PolygonDelegateStub.initState;
            if (binder != null)
            {
                // queryLocalInterface returns the object itself when the binder lives in this
                // process; otherwise calls go through a new proxy over the binder.
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolygonDelegate");
                polygonDelegate = localInterface instanceof PolygonDelegate ? (PolygonDelegate) localInterface
                        : new PolygonDelegateProxy(binder, "com.google.android.gms.maps.model.internal.IPolygonDelegate", 2);
            }
            // The binder is read before the reply is recycled, since a recycled parcel must not be
            // read again.
            reply.recycle();
            return new Polygon(polygonDelegate);
        }
        catch (RemoteException e)
        {
            // RemoteException is checked, so it is rethrown wrapped in the unchecked
            // RuntimeRemoteException; each remote call in this class does the same.
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Same flow as createItem for an open polyline: color, width in pixels and each [latitude,
     * longitude] point, sent with transaction code 9 and wrapped as a Polyline.
     */
    @Override
    public final Object createGeometry(Shape shape)
    {
        GoogleMap googleMap = this.googleMap;
        PolylineDelegate polylineDelegate = null;
        if (googleMap == null)
        {
            return null;
        }
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.l = shape.color;
        polylineOptions.k = DimensUtils.toPixels(getActive(), shape.width);
        polylineOptions.o = false;
        for (double[] point : (List<double[]>) shape.points)
        {
            LatLng latLng = new LatLng(point[0], point[1]);
            List points = polylineOptions.j;
            Checks.checkNotNull("point must not be null.", points);
            points.add(latLng);
        }
        try
        {
            RemoteProxy proxy = (MapDelegateProxy) this.googleMap.k;
            Parcel parcel = proxy.obtainData();
            MapParcels.writeParcelable(parcel, polylineOptions);
            Parcel reply = proxy.transact(parcel, 9);
            IBinder binder = reply.readStrongBinder();
            int initState = PolylineDelegateStub.initState;
            if (binder != null)
            {
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
                polylineDelegate = localInterface instanceof PolylineDelegate ? (PolylineDelegate) localInterface
                        : new PolylineDelegateProxy(binder, "com.google.android.gms.maps.model.internal.IPolylineDelegate", 2);
            }
            reply.recycle();
            return new Polyline(polylineDelegate);
        }
        catch (RemoteException e)
        {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Order matters: the holder view is created and added before the fragment transaction that is
     * given its id, and the map request comes last because it goes through the new fragment.
     * Returns this for chaining.
     */
    @Override
    public final MapOverlay attach(final HostActivity hostActivity, FrameLayout frameLayout)
    {
        // reference to container view
        this.container = frameLayout;
        HtmlViewer.initialize(hostActivity.getApplicationContext(), 2, new Constants(11));
        setActive(hostActivity);
        SupportMapFragment fragment = new SupportMapFragment();
        this.mapFragment = fragment;
        frame = frameLayout;
        View view = this.mapHolder;
        // Removes a holder left by an earlier attach so repeated attaches do not stack map views
        // in the old parent.
        if (view != null)
        {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup)
            {
                ((ViewGroup) parent).removeView(this.mapHolder);
            }
            this.mapHolder = null;
        }
        FrameLayout holder = new FrameLayout(getActive());
        this.mapHolder = holder;
        // A runtime-generated id keeps the new holder unique in the hierarchy; the fragment
        // transaction below is given this id.
        int viewId = View.generateViewId();
        holder.setId(viewId);
        frameLayout.addView(this.mapHolder);
        FragmentManager fragmentManager = getActive().getSupportFragmentManager();
        // getClass() here only forces a NullPointerException when the fragment manager is null;
        // later getClass() calls in this class do the same.
        fragmentManager.getClass();
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        transaction.g(viewId, fragment, null, 1);
        transaction.e();
        activityRef = new WeakReference(hostActivity);
        SupportMapFragment mapFragment = this.mapFragment;
        mapFragment.getClass();
        Checks.checkMainThread("getMapAsync must be called on the main thread.");
        DelegateHolder delegateHolder = mapFragment.f0;
        MapLifecycleDelegate delegate = (MapLifecycleDelegate) delegateHolder.delegate;
        // If the fragment's map delegate already exists the map is requested now; otherwise this
        // callback is added to pendingCallbacks for later delivery.
        if (delegate != null)
        {
            delegate.getMapAsync(this);
        }
        else
        {
            ((ArrayList) delegateHolder.pendingCallbacks).add(this);
        }
        return (MapOverlay) this;
    }

    /**
     * Creates a marker for mapItem and returns a MarkerHandle that is also stored in overlays
     * under that item, after calling removeItem for the same item. Options start from fixed
     * defaults, and title and snippet are copied only when non-empty. The marker is created with
     * transaction code 11, then mapItem, wrapped in an ObjectWrapperHelper, is sent to the marker
     * delegate with code 29.
     */
    @Override
    public final Object getItem(MapItem mapItem)
    {
        removeItem(mapItem);
        LatLng latLng = new LatLng(mapItem.latitude, mapItem.longitude);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.n = 0.5f;
        markerOptions.o = 1.0f;
        markerOptions.q = true;
        markerOptions.r = false;
        markerOptions.s = 0.0f;
        markerOptions.t = 0.5f;
        markerOptions.u = 0.0f;
        markerOptions.v = 1.0f;
        markerOptions.x = 0;
        markerOptions.j = latLng;
        if ((mapItem.getTitle() != null) && (!mapItem.getTitle().isEmpty()))
        {
            markerOptions.k = mapItem.getTitle();
        }
        if ((mapItem.getSnippet() != null) && (!mapItem.getSnippet().isEmpty()))
        {
            markerOptions.l = mapItem.getSnippet();
        }
        Drawable drawable = mapItem.getIcon();
        // The icon is used only once a fragment exists. It is drawn at its intrinsic size into an
        // ARGB_8888 bitmap; a drawable without an intrinsic size reports -1, and createBitmap then
        // throws IllegalArgumentException. getAnchorY is stored next to a fixed 0.5f.
        if ((drawable != null) && (mapFragment != null))
        {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
            drawable.draw(new Canvas(bitmap));
            markerOptions.m = BitmapDescriptorFactory.fromBitmap(bitmap);
            float b = mapItem.getAnchorY();
            markerOptions.n = 0.5f;
            markerOptions.o = b;
        }
        GoogleMap googleMap = this.googleMap;
        // Unlike the shape and camera methods there is no early return, so calling this before the
        // map is ready throws NullPointerException.
        googleMap.getClass();
        MapMarker marker;
        try
        {
            RemoteProxy proxy = (MapDelegateProxy) googleMap.k;
            Parcel parcel = proxy.obtainData();
            MapParcels.writeParcelable(parcel, markerOptions);
            Parcel reply = proxy.transact(parcel, 11);
            MarkerDelegate markerDelegate = MarkerDelegateStub.asInterface(reply.readStrongBinder());
            reply.recycle();
            // A null delegate leaves marker null, and the marker.getClass() check below then
            // throws NullPointerException.
            if (markerDelegate != null) {
                if (markerOptions.z == 1)
                {
                    marker = new AdvancedMarker(markerDelegate);
                }
                else
                {
                    marker = new MapMarker(markerDelegate);
                }
            }
            else
            {
                marker = null;
            }
        }
        catch (RemoteException e)
        {
            throw new RuntimeRemoteException(e);
        }

        marker.getClass();
        try
        {
            MarkerDelegate markerDelegate = marker.a;
            ObjectWrapperHelper wrapper = new ObjectWrapperHelper(mapItem);
            RemoteProxy proxy = (MarkerDelegateProxy) markerDelegate;
            Parcel parcel = proxy.obtainData();
            MapParcels.writeBinder(parcel, wrapper);
            proxy.transactVoid(parcel, 29);
        }
        catch (RemoteException e2)
        {
            throw new RuntimeRemoteException(e2);
        }

        MarkerHandle markerHandle = new MarkerHandle(marker);
        overlays.put(mapItem, markerHandle);
        return markerHandle;
    }

    /**
     * Returns a live view of the static mapTypeIds keys, which the static block fills with NORMAL,
     * GRAY, HYBRID and TERRAIN, iterated in enum declaration order.
     */
    @Override
    public final Set getItems()
    {
        return mapTypeIds.keySet();
    }

    /**
     * Reads the live camera position with transaction code 1 and returns target latitude,
     * longitude, zoom, bearing and tilt in that order. Any exception, including a
     * NullPointerException when googleMap is null, switches to the values saved in settings.store.
     */
    @Override
    public final BoundingBox getBoundingBox()
    {
        try
        {
            GoogleMap googleMap = this.googleMap;
            googleMap.getClass();
            CameraPosition cameraPosition;
            try
            {
                RemoteProxy proxy = (MapDelegateProxy) googleMap.k;
                Parcel reply = proxy.transact(proxy.obtainData(), 1);
                cameraPosition = (CameraPosition) MapParcels.readParcelable(reply, CameraPosition.CREATOR);
                reply.recycle();
            }
            catch (RemoteException e)
            {
                throw new RuntimeRemoteException(e);
            }
            LatLng target = cameraPosition.target;
            return new BoundingBox(target.latitude, target.longitude, cameraPosition.zoom, cameraPosition.bearing, cameraPosition.tilt);
        }
        catch (Exception unused)
        {
            Object source = settings.store;
            double zoomLevel;
            // Zoom is read as a double first; if that throws, the same key is read as a float
            // straight from the wrapped SharedPreferences. Both default to 14.
            try
            {
                zoomLevel = ((BooleanStateFlow) source).getDouble("camera.zoom", 14.0);
            }
            catch (Exception unused2)
            {
                zoomLevel = ((SharedPreferences) ((BooleanStateFlow) source).value).getFloat("camera.zoom", 14.0F);
            }
            BooleanStateFlow preferences = (BooleanStateFlow) source;
            // Missing keys fall back to fixed coordinates, bearing 0 and tilt 0, so with nothing
            // saved the result is (52.516389, 13.377778, 14.0, 0.0, 0.0).
            return new BoundingBox(preferences.getDouble("camera.target.latitude", 52.516389), preferences.getDouble("camera.target.longitude", 13.377778), zoomLevel, preferences.getDouble("camera.bearing", 0.0), preferences.getDouble("camera.tilt", 0.0));
        }
    }

    /**
     * Builds a CameraUpdate from the LatLng alone with factory transaction code 8 and hands it to
     * applyCameraUpdate; does nothing while the map is not ready.
     */
    @Override
    public final MapOverlay setCenter(double d, double d2)
    {
        if (googleMap == null)
        {
            return this;
        }
        LatLng latLng = new LatLng(d, d2);
        CameraUpdate cameraUpdate;
        try
        {
            RemoteProxy factory = CameraUpdateFactoryHolder.delegate;
            // Fails when the static factory delegate has not been set up yet.
            Checks.checkNotNull("CameraUpdateFactory is not initialized", factory);
            Parcel parcel = factory.obtainData();
            MapParcels.writeParcelable(parcel, latLng);
            Parcel reply = factory.transact(parcel, 8);
            WrappedObject wrapped = ObjectWrapperHelper.asInterface(reply.readStrongBinder());
            reply.recycle();
            cameraUpdate = new CameraUpdate(wrapped);
        }
        catch (RemoteException e)
        {
            throw new RuntimeRemoteException(e);
        }
        applyCameraUpdate(cameraUpdate);
        return this;
    }

    /**
     * Like setCenter, but also writes d3 narrowed to float after the LatLng and uses code 9; e.g.
     * 15.7 is sent as 15.7f.
     */
    @Override
    public final MapOverlay setLocation(double d, double d2, double d3)
    {
        if (googleMap == null)
        {
            return this;
        }
        LatLng latLng = new LatLng(d, d2);
        float zoom = (float) d3;
        CameraUpdate cameraUpdate;
        try
        {
            RemoteProxy factory = CameraUpdateFactoryHolder.delegate;
            Checks.checkNotNull("CameraUpdateFactory is not initialized", factory);
            Parcel parcel = factory.obtainData();
            MapParcels.writeParcelable(parcel, latLng);
            parcel.writeFloat(zoom);
            Parcel reply = factory.transact(parcel, 9);
            WrappedObject wrapped = ObjectWrapperHelper.asInterface(reply.readStrongBinder());
            reply.recycle();
            cameraUpdate = new CameraUpdate(wrapped);
        }
        catch (RemoteException e)
        {
            throw new RuntimeRemoteException(e);
        }
        applyCameraUpdate(cameraUpdate);
        return this;
    }

    /**
     * Takes latitude, longitude, zoom, bearing, tilt, the order getBoundingBox returns, but
     * CameraPosition's constructor takes target, zoom, tilt, bearing, hence d5 before d4. Sent
     * with code 7.
     */
    @Override
    public final MapOverlay setBounds(double d, double d2, double d3, double d4, double d5)
    {
        if (googleMap == null)
        {
            return this;
        }
        LatLng latLng = new LatLng(d, d2);
        CameraPosition cameraPosition = new CameraPosition(latLng, (float) d3, (float) d5, (float) d4);
        CameraUpdate cameraUpdate;
        try
        {
            RemoteProxy factory = CameraUpdateFactoryHolder.delegate;
            Checks.checkNotNull("CameraUpdateFactory is not initialized", factory);
            Parcel parcel = factory.obtainData();
            MapParcels.writeParcelable(parcel, cameraPosition);
            Parcel reply = factory.transact(parcel, 7);
            WrappedObject wrapped = ObjectWrapperHelper.asInterface(reply.readStrongBinder());
            reply.recycle();
            cameraUpdate = new CameraUpdate(wrapped);
        }
        catch (RemoteException e)
        {
            throw new RuntimeRemoteException(e);
        }
        applyCameraUpdate(cameraUpdate);
        return this;
    }

    /**
     * Builds LatLngBounds from the south-west and north-east corners; LatLngBounds throws
     * IllegalArgumentException when south is greater than north. The int 0 is written after the
     * bounds in the code 10 request.
     */
    @Override
    public final MapOverlay setCamera(Camera camera)
    {
        if (googleMap == null)
        {
            return this;
        }
        LatLngBounds bounds = new LatLngBounds(new LatLng(camera.south, camera.west), new LatLng(camera.north, camera.east));
        CameraUpdate cameraUpdate;
        try
        {
            RemoteProxy factory = CameraUpdateFactoryHolder.delegate;
            Checks.checkNotNull("CameraUpdateFactory is not initialized", factory);
            Parcel parcel = factory.obtainData();
            MapParcels.writeParcelable(parcel, bounds);
            parcel.writeInt(0);
            Parcel reply = factory.transact(parcel, 10);
            WrappedObject wrapped = ObjectWrapperHelper.asInterface(reply.readStrongBinder());
            reply.recycle();
            cameraUpdate = new CameraUpdate(wrapped);
        }
        catch (RemoteException e)
        {
            throw new RuntimeRemoteException(e);
        }
        applyCameraUpdate(cameraUpdate);
        return this;
    }

    @Override
    public final void refresh() {}

    /**
     * Returns true whether or not googleMap has been set.
     */
    @Override
    public final boolean isReady()
    {
        return true;
    }

    /**
     * obj must be a MarkerHandle. With flag true, code 11 is sent to the marker delegate; with
     * flag false, marker.d() is called. A handle without a marker does nothing.
     */
    @Override
    public final MapOverlay setItemSelected(Object obj, boolean flag)
    {
        MarkerHandle markerHandle = (MarkerHandle) obj;
        markerHandle.getClass();
        MapMarker marker = markerHandle.marker;
        if (marker != null)
        {
            if (flag)
            {
                try
                {
                    RemoteProxy proxy = (MarkerDelegateProxy) marker.a;
                    proxy.transactVoid(proxy.obtainData(), 11);
                    return this;
                }
                catch (RemoteException e)
                {
                    throw new RuntimeRemoteException(e);
                }
            }
            marker.d();
        }
        return this;
    }

    /**
     * obj must be a Polyline as returned by createGeometry; code 1 is sent to its delegate.
     */
    @Override
    public final MapOverlay selectItem(Object obj)
    {
        Polyline polyline = (Polyline) obj;
        polyline.getClass();
        try
        {
            RemoteProxy proxy = (PolylineDelegateProxy) polyline.a;
            proxy.transactVoid(proxy.obtainData(), 1);
            return this;
        }
        catch (RemoteException e)
        {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * obj must be a Polygon as returned by createItem; code 1 is sent to its delegate.
     */
    @Override
    public final MapOverlay addObject(Object obj)
    {
        Polygon polygon = (Polygon) obj;
        polygon.getClass();
        try
        {
            RemoteProxy proxy = (PolygonDelegateProxy) polygon.a;
            proxy.transactVoid(proxy.obtainData(), 1);
            return this;
        }
        catch (RemoteException e)
        {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Reads the marker's b() value, sends code 1 to the marker delegate, and if that value is a
     * MapItem removes its overlays entry, keeping overlays in step with getItem. If the remote
     * call throws, the entry stays; a handle without a marker leaves overlays unchanged.
     */
    @Override
    public final MapOverlay removeMarker(Object obj)
    {
        MapMarker marker = ((MarkerHandle) obj).marker;
        if (marker != null)
        {
            Object tag = marker.b();
            try
            {
                RemoteProxy proxy = (MarkerDelegateProxy) marker.a;
                proxy.transactVoid(proxy.obtainData(), 1);
            }
            catch (RemoteException e)
            {
                throw new RuntimeRemoteException(e);
            }
            if (tag instanceof MapItem)
            {
                overlays.remove((MapItem) tag);
            }
        }
        return this;
    }

    /**
     * Applies the route's map type and style and caches both in tileCache, returning early when
     * the map is not ready or route and flag match the cached pair. Example: GRAY with flag false
     * uses type 1 and the grayscale style, and an identical second call stops at the cache check.
     * HYBRID with flag true uses type 4 and a null style, since only NORMAL and GRAY have night
     * styles and mapTypeStyles has no HYBRID entry.
     */
    @Override
    public final MapOverlay setTrack(Route route, boolean flag)
    {
        if (googleMap == null)
        {
            return (MapOverlay) this;
        }
        if ((tileCache.value != null) && (route == tileCache.getRoute()) && (flag == (tileCache.isEnabled())))
        {
            return (MapOverlay) this;
        }
        Integer num = (Integer) mapTypeIds.get(route);
        if (num == null)
        {
            num = Integer.valueOf(1);
        }
        googleMap.F(num);
        if ((route == Route.NORMAL) && (flag)) {
            googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getActive(), R.raw.google_mapstyle_night));
        } else if ((route == Route.GRAY) && (flag)) {
            googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getActive(), R.raw.google_mapstyle_grayscale_night));
        } else {
            Integer num2 = (Integer) mapTypeStyles.get(route);
            googleMap.setMapStyle(num2 == null ? null : MapStyleOptions.loadRawResourceStyle(getActive(), num2.intValue()));
        }
        // The cache is written only after the map calls return, so an exception from them leaves
        // the previous pair cached and the next call tries again.
        BooleanStateFlow map = tileCache;
        map.value = route;
        map.flag = Boolean.valueOf(flag);
        return this;
    }

    /**
     * While an animation runs the update is queued; otherwise it is sent when the map exists and
     * dropped when it does not.
     */
    public final void applyCameraUpdate(CameraUpdate cameraUpdate)
    {
        if (cameraBusy)
        {
            pendingUpdates.offer(cameraUpdate);
        }
        else if (googleMap != null)
        {
            sendCameraUpdate(cameraUpdate);
        }
    }

    /**
     * Sets cameraBusy, then sends the update with an onFinish callback for this instance wrapped
     * in CancelableCallbackWrapper, using code 6.
     */
    public final void sendCameraUpdate(CameraUpdate cameraUpdate)
    {
        try
        {
            cameraBusy = true;
            GoogleMap googleMap = this.googleMap;
            onFinish callback = new onFinish(3, this);
            try
            {
                Checks.checkNotNull("CameraUpdate must not be null.", cameraUpdate);
                RemoteProxy proxy = (MapDelegateProxy) googleMap.k;
                WrappedObject wrapped = cameraUpdate.a;
                CancelableCallbackWrapper callbackWrapper = new CancelableCallbackWrapper(callback);
                Parcel parcel = proxy.obtainData();
                MapParcels.writeBinder(parcel, wrapped);
                MapParcels.writeBinder(parcel, callbackWrapper);
                proxy.transactVoid(parcel, 6);
            }
            catch (RemoteException e)
            {
                throw new RuntimeRemoteException(e);
            }
        }
        catch (Exception e)
        {
            // On any failure the busy flag is cleared and queued updates are discarded, then the
            // same update is retried without a callback using code 4; errors from that retry are
            // swallowed, so no Exception leaves this method.
            try
            {
                cameraBusy = false;
                pendingUpdates.clear();
                GoogleMap googleMap = this.googleMap;
                googleMap.getClass();
                try
                {
                    Checks.checkNotNull("CameraUpdate must not be null.", cameraUpdate);
                    RemoteProxy proxy = (MapDelegateProxy) googleMap.k;
                    WrappedObject wrapped = cameraUpdate.a;
                    Parcel parcel = proxy.obtainData();
                    MapParcels.writeBinder(parcel, wrapped);
                    proxy.transactVoid(parcel, 4);
                }
                catch (RemoteException e2)
                {
                    throw new RuntimeRemoteException(e2);
                }
            }
            catch (Exception e3)
            {
            }
        }
    }

    // static blocks
    static
    {
        mapTypeIds = new EnumMap(Route.class);
        mapTypeStyles = new EnumMap(Route.class);

        // NORMAL and GRAY share type 1 and differ only through styles; HYBRID and TERRAIN have no
        // style entry.
        mapTypeIds.put(Route.NORMAL, (Integer)1);
        mapTypeIds.put(Route.GRAY, (Integer)1);
        mapTypeIds.put(Route.HYBRID, (Integer)4);
        mapTypeIds.put(Route.TERRAIN, (Integer)3);

        mapTypeStyles.put(Route.GRAY, (Integer)R.raw.google_mapstyle_grayscale);
    }
}
