/*
 * Implements several Google Maps binder callback interfaces in one Binder stub. Each constructor
 * overload fixes the interface descriptor and a kind, and dispatchTransaction switches on that
 * kind to read the incoming Parcel, call into the stored target and write the reply. The map-ready
 * kind also drives setup: it wraps the map delegate it receives, stores it on the MapViewDelegate
 * and pushes UI settings. It then registers new stubs of the marker-click, long-click, map-click,
 * camera-idle and info-window kinds on the map. RemoteException from any outgoing call is rethrown
 * as RemoteCallException.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;

public final class MapCallbackStub extends BinderStub {

    /**
     * Fixed by the constructor overload for the stub's lifetime: 0 is marker click, 1 long click,
     * 2 cancelable callback, 3 map ready, 4 info-window click, 5 info-window adapter, 6 camera
     * idle and 7 map click.
     */
    public final int kind;
    /**
     * Cast according to kind on every call: MapListenerBridge for 0, 1, 6 and 7, Factory for 2,
     * MapReadyTarget for 3, Constants for 4 and IndexedHolder for 5. A mismatched pairing throws
     * ClassCastException on the first transaction.
     */
    public final Object target;

    /**
     * Info-window click listener (kind 4) with a Constants target; the map holder argument is not
     * stored.
     */
    public MapCallbackStub(MultiAdapter multiTypeHolder, Constants constants) {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener", 3);
        this.kind = 4;
        this.target = constants;
    }

    /**
     * Returns true once a reply has been written, and false for a transaction code the current
     * kind does not handle. The single-method kinds accept only code 1, while the cancelable
     * callback and the info-window adapter accept codes 1 and 2. Every case that takes arguments
     * reads them all before calling enforceNoDataAvail, and writeNoException always precedes any
     * result. RemoteException is rethrown as RemoteCallException so it can leave a method that
     * declares no checked exceptions.
     */
    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        ObjectWrapperHelper objectWrapperHelper;
        MapsBinderProxy mapDelegateProxy;
        // kind selects which Maps callback interface this stub serves
        switch (this.kind) {
            case 0:
                if (i != 1) {
                    return false;
                }
                MarkerDelegate markerDelegate = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
                MapsParcelUtils.enforceNoDataAvail(parcel);
                MapMarker marker = new MapMarker(markerDelegate);
                // The map-ready case registers this kind only if markerClickHandler was non-null
                // at registration time.
                MapController mapManager = ((MapListenerBridge) this.target).owner.markerClickHandler;
                MarkerReference markerReference = new MarkerReference(marker);
                Object tag = marker.getTag();
                // A marker without a tag falls back to its position. Marker transaction 4 returns
                // a LatLng such as (51.5, -0.1), which becomes DoublePoint(51.5, -0.1) and is
                // passed to onSelectionChanged in place of the tag.
                if (tag == null) {
                    try {
                        BaseProxy markerProxy = (MarkerDelegateProxy) marker.delegate;
                        Parcel reply = markerProxy.transactAndRead(markerProxy.obtainRequest(), 4);
                        LatLng latLng = (LatLng) MapsParcelUtils.readTypedObject(reply, LatLng.CREATOR);
                        reply.recycle();
                        tag = new DoublePoint(latLng.latitude, latLng.longitude);
                    } catch (RemoteException e) {
                        throw new RemoteCallException(e);
                    }
                }
                // The handler's boolean goes back as 1 or 0 after writeNoException, the order in
                // which the caller reads the reply.
                boolean onSelectionChanged = mapManager.onSelectionChanged(markerReference, tag);
                parcel2.writeNoException();
                parcel2.writeInt(onSelectionChanged ? 1 : 0);
                return true;
            case 1:
                if (i != 1) {
                    return false;
                }
                // The LatLng is read to consume the argument, but the toggle below does not depend
                // on where the long click landed.
                LatLng latLng2 = (LatLng) MapsParcelUtils.readTypedObject(parcel, LatLng.CREATOR);
                MapsParcelUtils.enforceNoDataAvail(parcel);
                MapViewDelegate owner = ((MapListenerBridge) this.target).owner;
                // These are two separate getUiSettings calls on the same map: uiSettings2 is
                // queried, and uiSettings receives the new value.
                UiSettingsWrapper uiSettings = owner.googleMap.getUiSettings();
                UiSettingsWrapper uiSettings2 = owner.googleMap.getUiSettings();
                uiSettings2.getClass();
                boolean z = false;
                try {
                    BaseProxy settingsProxy2 = (UiSettingsDelegateProxy) uiSettings2.delegate;
                    // UI-settings transaction 9 replies with an int flag, and any nonzero value
                    // becomes true.
                    Parcel reply2 = settingsProxy2.transactAndRead(settingsProxy2.obtainRequest(), 9);
                    if (reply2.readInt() != 0) {
                        z = true;
                    }
                    reply2.recycle();
                } catch (RemoteException e3) {
                    throw new RemoteCallException(e3);
                }
                // Passes the inverse of that flag: a reply of 1 gives setControlsEnabled(false),
                // and a reply of 0 gives setControlsEnabled(true).
                uiSettings.setControlsEnabled(!z);
                parcel2.writeNoException();
                return true;
            case 2:
                // Codes 1 and 2 both end in onComplete, so the factory cannot tell the two
                // callbacks apart.
                Factory factory = (Factory) this.target;
                if (i == 1) {
                    factory.onComplete();
                } else if (i != 2) {
                    return false;
                } else {
                    factory.onComplete();
                }
                parcel2.writeNoException();
                return true;
            case 3:
                if (i != 1) {
                    return false;
                }
                IBinder readStrongBinder = parcel.readStrongBinder();
                if (readStrongBinder == null) {
                    mapDelegateProxy = null;
                } else {
                    // queryLocalInterface returns a local object when the delegate lives in this
                    // process. Only a MapsBinderProxy instance is reused; otherwise the raw binder
                    // is wrapped in a new proxy for the IGoogleMapDelegate descriptor.
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                    if (queryLocalInterface instanceof MapsBinderProxy) {
                        mapDelegateProxy = (MapsBinderProxy) queryLocalInterface;
                    } else {
                        mapDelegateProxy = new MapsBinderProxy(readStrongBinder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 2);
                    }
                }
                MapsParcelUtils.enforceNoDataAvail(parcel);
                MultiAdapter multiTypeHolder = new MultiAdapter(mapDelegateProxy);
                MapViewDelegate mapViewDelegate = (MapViewDelegate) ((MapReadyTarget) this.target);
                MapSupportWrapper mapSupportWrapper = mapViewDelegate.settings;
                // Must be assigned before anything below, because every later settings and
                // registration call reads googleMap from mapViewDelegate rather than from the
                // local holder.
                mapViewDelegate.googleMap = multiTypeHolder;
                multiTypeHolder.setIntValue(1);
                // When rotation is not allowed, UI-settings transaction 7 is sent with 0; the
                // rotation flag itself is sent again through transaction 2 further down.
                if (!mapSupportWrapper.isRotationAllowed()) {
                    UiSettingsWrapper uiSettings3 = mapViewDelegate.googleMap.getUiSettings();
                    uiSettings3.getClass();
                    try {
                        BaseProxy settingsProxy3 = (UiSettingsDelegateProxy) uiSettings3.delegate;
                        Parcel request = settingsProxy3.obtainRequest();
                        request.writeInt(0);
                        settingsProxy3.transactVoid(request, 7);
                    } catch (RemoteException e4) {
                        throw new RemoteCallException(e4);
                    }
                }
                // Controls start disabled; the long-click case later calls setControlsEnabled
                // again.
                mapViewDelegate.googleMap.getUiSettings().setControlsEnabled(false);
                MapContainer mapContainer = mapViewDelegate.mapFragment;
                // Padding and the long-click listener are applied only when the fragment and its
                // container view exist. Any exception in this block, RemoteCallException included,
                // is caught and ignored, so the remaining setup still runs.
                if (mapContainer != null) {
                    try {
                        if (mapContainer.containerView != null) {
                            // The padding is 8 dp converted to pixels and rounded, so a conversion
                            // result of 20.5 px becomes 21.
                            int round = Math.round(DimensUtils.dpToPx(mapViewDelegate.getHostActivity(), 8.0f));
                            EphemerisProvider.applyPadding(mapViewDelegate.mapFragment.containerView, round);
                            MultiAdapter multiTypeHolder2 = mapViewDelegate.googleMap;
                            MapListenerBridge bridge = new MapListenerBridge(mapViewDelegate);
                            BaseProxy mapProxy2 = (MapsBinderProxy) multiTypeHolder2.first;
                            try {
                                // The two-argument overload with a MapListenerBridge creates the
                                // long-click stub (kind 1), which is registered on the map through
                                // transaction 29.
                                MapCallbackStub mapCallbackStub = new MapCallbackStub(multiTypeHolder2, bridge);
                                Parcel request2 = mapProxy2.obtainRequest();
                                MapsParcelUtils.writeStrongInterface(request2, mapCallbackStub);
                                mapProxy2.transactVoid(request2, 29);
                            } catch (RemoteException e5) {
                                throw new RemoteCallException(e5);
                            }
                        }
                    } catch (Exception unused) {
                    }
                }
                // From here on, a RemoteException at any step is wrapped and thrown. That aborts
                // the remaining registrations and skips the reply, so listeners after the failing
                // step stay unregistered.
                UiSettingsWrapper uiSettings4 = mapViewDelegate.googleMap.getUiSettings();
                boolean isRotationAllowed = mapSupportWrapper.isRotationAllowed();
                uiSettings4.getClass();
                try {
                    BaseProxy settingsProxy4 = (UiSettingsDelegateProxy) uiSettings4.delegate;
                    Parcel request3 = settingsProxy4.obtainRequest();
                    int i2 = MapsParcelUtils.unusedFlag;
                    // Sends the rotation preference as 1 or 0 in UI-settings transaction 2.
                    request3.writeInt(isRotationAllowed ? 1 : 0);
                    settingsProxy4.transactVoid(request3, 2);
                    UiSettingsWrapper uiSettings5 = mapViewDelegate.googleMap.getUiSettings();
                    uiSettings5.getClass();
                    try {
                        BaseProxy settingsProxy5 = (UiSettingsDelegateProxy) uiSettings5.delegate;
                        Parcel request4 = settingsProxy5.obtainRequest();
                        request4.writeInt(1);
                        settingsProxy5.transactVoid(request4, 18);
                        MultiAdapter multiTypeHolder3 = mapViewDelegate.googleMap;
                        MapListenerBridge bridge2 = new MapListenerBridge(mapViewDelegate);
                        BaseProxy mapProxy3 = (MapsBinderProxy) multiTypeHolder3.first;
                        try {
                            // The byte overload selects the camera-idle stub (kind 6). The (byte)
                            // 0, int 0 and '\0' literals in this case exist only to choose among
                            // constructors, so changing a literal's type registers a different
                            // listener.
                            MapCallbackStub mapCallbackStub2 = new MapCallbackStub(multiTypeHolder3, bridge2, (byte) 0);
                            Parcel request5 = mapProxy3.obtainRequest();
                            MapsParcelUtils.writeStrongInterface(request5, mapCallbackStub2);
                            mapProxy3.transactVoid(request5, 99);
                            // The marker-click stub (kind 0, via the int overload) is registered
                            // only when a markerClickHandler exists.
                            if (mapViewDelegate.markerClickHandler != null) {
                                MultiAdapter multiTypeHolder4 = mapViewDelegate.googleMap;
                                MapListenerBridge bridge3 = new MapListenerBridge(mapViewDelegate);
                                BaseProxy mapProxy4 = (MapsBinderProxy) multiTypeHolder4.first;
                                try {
                                    MapCallbackStub mapCallbackStub3 = new MapCallbackStub(multiTypeHolder4, bridge3, 0);
                                    Parcel request6 = mapProxy4.obtainRequest();
                                    MapsParcelUtils.writeStrongInterface(request6, mapCallbackStub3);
                                    mapProxy4.transactVoid(request6, 30);
                                } catch (RemoteException e6) {
                                    throw new RemoteCallException(e6);
                                }
                            }
                            MultiAdapter multiTypeHolder5 = mapViewDelegate.googleMap;
                            // The info-window click stub (kind 4) takes a new Constants(10) as its
                            // target and is registered through transaction 32.
                            Constants constants = new Constants(10);
                            BaseProxy mapProxy5 = (MapsBinderProxy) multiTypeHolder5.first;
                            try {
                                MapCallbackStub mapCallbackStub4 = new MapCallbackStub(multiTypeHolder5, constants);
                                Parcel request7 = mapProxy5.obtainRequest();
                                MapsParcelUtils.writeStrongInterface(request7, mapCallbackStub4);
                                mapProxy5.transactVoid(request7, 32);
                                MultiAdapter multiTypeHolder6 = mapViewDelegate.googleMap;
                                // The info-window adapter stub (kind 5) gets an IndexedHolder
                                // whose target is this MapViewDelegate; case 5 reads that field
                                // back to reach the host activity.
                                IndexedHolder infoWindowTarget = new IndexedHolder(5, mapViewDelegate);
                                BaseProxy mapProxy6 = (MapsBinderProxy) multiTypeHolder6.first;
                                try {
                                    MapCallbackStub mapCallbackStub5 = new MapCallbackStub(multiTypeHolder6, infoWindowTarget);
                                    Parcel request8 = mapProxy6.obtainRequest();
                                    MapsParcelUtils.writeStrongInterface(request8, mapCallbackStub5);
                                    mapProxy6.transactVoid(request8, 33);
                                    MultiAdapter multiTypeHolder7 = mapViewDelegate.googleMap;
                                    // Reads maps.showTraffic from SharedPreferences, defaulting to
                                    // false when unset, and sends it as 1 or 0 in map transaction
                                    // 18.
                                    boolean z4 = ((SharedPreferences) ((PreferenceBackend) mapSupportWrapper.delegate).preferences).getBoolean("maps.showTraffic", false);
                                    multiTypeHolder7.getClass();
                                    try {
                                        BaseProxy mapProxy7 = (MapsBinderProxy) multiTypeHolder7.first;
                                        Parcel request9 = mapProxy7.obtainRequest();
                                        request9.writeInt(z4 ? 1 : 0);
                                        mapProxy7.transactVoid(request9, 18);
                                        MultiAdapter multiTypeHolder8 = mapViewDelegate.googleMap;
                                        multiTypeHolder8.getClass();
                                        try {
                                            BaseProxy mapProxy8 = (MapsBinderProxy) multiTypeHolder8.first;
                                            mapProxy8.transactVoid(mapProxy8.obtainRequest(), 14);
                                            MapResources mapResources = mapViewDelegate.onReady;
                                            // onReady runs after traffic and the other listeners
                                            // are set up, but before the map-click stub from this
                                            // case is registered.
                                            if (mapResources != null) {
                                                mapResources.run();
                                            }
                                            MultiAdapter multiTypeHolder9 = mapViewDelegate.googleMap;
                                            MapListenerBridge bridge4 = new MapListenerBridge(mapViewDelegate);
                                            BaseProxy mapProxy9 = (MapsBinderProxy) multiTypeHolder9.first;
                                            try {
                                                // The char overload selects the map-click stub (kind
                                                // 7), which is served by the default branch.
                                                MapCallbackStub mapCallbackStub6 = new MapCallbackStub(multiTypeHolder9, bridge4, '\0');
                                                Parcel request10 = mapProxy9.obtainRequest();
                                                MapsParcelUtils.writeStrongInterface(request10, mapCallbackStub6);
                                                mapProxy9.transactVoid(request10, 28);
                                            } catch (RemoteException e7) {
                                                throw new RemoteCallException(e7);
                                            }
                                            // The reply is written only after every step above has
                                            // succeeded.
                                            parcel2.writeNoException();
                                            return true;
                                        } catch (RemoteException e8) {
                                            throw new RemoteCallException(e8);
                                        }
                                    } catch (RemoteException e9) {
                                        throw new RemoteCallException(e9);
                                    }
                                } catch (RemoteException e10) {
                                    throw new RemoteCallException(e10);
                                }
                            } catch (RemoteException e11) {
                                throw new RemoteCallException(e11);
                            }
                        } catch (RemoteException e12) {
                            throw new RemoteCallException(e12);
                        }
                    } catch (RemoteException e13) {
                        throw new RemoteCallException(e13);
                    }
                } catch (RemoteException e14) {
                    throw new RemoteCallException(e14);
                }
            case 4:
                if (i != 1) {
                    return false;
                } else {
                    // The clicked marker's info window is hidden; the Constants target is only
                    // type-checked by the cast.
                    MarkerDelegate markerDelegate2 = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
                    MapsParcelUtils.enforceNoDataAvail(parcel);
                    MapMarker marker2 = new MapMarker(markerDelegate2);
                    ((Constants) this.target).getClass();
                    marker2.hideInfoWindow();
                    parcel2.writeNoException();
                    return true;
                }
            case 5:
                // Code 1 returns the FrameLayout of MultiAdapter's title and message layout, while
                // code 2 builds a vertical layout of two centred text views.
                if (i == 1) {
                    MarkerDelegate markerDelegate3 = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
                    MapsParcelUtils.enforceNoDataAvail(parcel);
                    MapMarker marker3 = new MapMarker(markerDelegate3);
                    // The host activity comes from the IndexedHolder's target, which must be a
                    // MapViewDelegate.
                    HostActivity hostActivity = ((MapViewDelegate) ((IndexedHolder) this.target).target).getHostActivity();
                    MultiAdapter infoHolder = new MultiAdapter(hostActivity);
                    infoHolder.setTitleAndMessage(marker3.getTitle(), marker3.getSnippet());
                    FrameLayout frameLayout = (FrameLayout) infoHolder.second;
                    objectWrapperHelper = new ObjectWrapperHelper(frameLayout);
                } else if (i == 2) {
                    MarkerDelegate markerDelegate4 = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
                    MapsParcelUtils.enforceNoDataAvail(parcel);
                    MapMarker marker4 = new MapMarker(markerDelegate4);
                    IndexedHolder infoWindowHolder = (IndexedHolder) this.target;
                    HostActivity hostActivity2 = ((MapViewDelegate) infoWindowHolder.target).getHostActivity();
                    String title = marker4.getTitle();
                    String snippet = marker4.getSnippet();
                    infoWindowHolder.getClass();
                    LinearContainer layout = new LinearContainer(hostActivity2);
                    // Orientation 1 is LinearLayout.VERTICAL, so the title sits above the snippet.
                    layout.setOrientation(1);
                    Context context = layout.getContext();
                    ThemedTextView themedTextView = new ThemedTextView(context, null);
                    // The title is opaque black (-16777216 is 0xFF000000), centred (gravity 17 is
                    // CENTER) and bold (typeface style 1).
                    themedTextView.setTextColor(-16777216);
                    themedTextView.setGravity(17);
                    themedTextView.setTypeface(null, 1);
                    // A null or empty title is hidden with GONE (8), so it takes no space;
                    // otherwise it is shown with VISIBLE (0).
                    if (title == null || title.length() <= 0) {
                        themedTextView.setVisibility(8);
                    } else {
                        themedTextView.setText(title);
                        themedTextView.setVisibility(0);
                    }
                    layout.addView(themedTextView);
                    Context context2 = layout.getContext();
                    ThemedTextView themedTextView2 = new ThemedTextView(context2, null);
                    // The snippet is opaque gray (-7829368 is 0xFF888888), centred and in normal
                    // weight; its text is set before the check and again when it is non-empty.
                    themedTextView2.setTextColor(-7829368);
                    themedTextView2.setGravity(17);
                    themedTextView2.setText(snippet);
                    if (snippet == null || snippet.length() <= 0) {
                        themedTextView2.setVisibility(8);
                    } else {
                        themedTextView2.setText(snippet);
                        themedTextView2.setVisibility(0);
                    }
                    layout.addView(themedTextView2);
                    objectWrapperHelper = new ObjectWrapperHelper(layout);
                } else {
                    return false;
                }
                parcel2.writeNoException();
                // The chosen view goes back wrapped in ObjectWrapperHelper as a strong binder,
                // after writeNoException.
                MapsParcelUtils.writeStrongInterface(parcel2, objectWrapperHelper);
                return true;
            case 6:
                if (i != 1) {
                    return false;
                }
                MapViewDelegate mapViewDelegate2 = ((MapListenerBridge) this.target).owner;
                mapViewDelegate2.getClass();
                try {
                    // When isLocationShown is true, setBooleanValue receives whether
                    // ACCESS_FINE_LOCATION is granted (checkSelfPermission returns 0 for granted),
                    // so a denied permission gives false. Otherwise it always receives false.
                    if (mapViewDelegate2.settings.isLocationShown()) {
                        boolean z5 = mapViewDelegate2.getHostActivity().checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0;
                        mapViewDelegate2.googleMap.setBooleanValue(z5);
                        UiSettingsWrapper uiSettings8 = mapViewDelegate2.googleMap.getUiSettings();
                        uiSettings8.getClass();
                        try {
                            BaseProxy settingsProxy8 = (UiSettingsDelegateProxy) uiSettings8.delegate;
                            Parcel request11 = settingsProxy8.obtainRequest();
                            int i6 = MapsParcelUtils.unusedFlag;
                            // UI-settings transaction 3 is sent with 0 only on the isLocationShown
                            // path, whether or not the permission is granted.
                            request11.writeInt(0);
                            settingsProxy8.transactVoid(request11, 3);
                        } catch (RemoteException e15) {
                            throw new RemoteCallException(e15);
                        }
                    } else {
                        mapViewDelegate2.googleMap.setBooleanValue(false);
                    }
                } catch (Exception unused2) {
                }
                parcel2.writeNoException();
                return true;
            default:
                if (i != 1) {
                    return false;
                }
                // The click's latitude and longitude go to mapClickHandler.queueLoad; with no
                // handler set, the click is acknowledged and dropped.
                LatLng latLng3 = (LatLng) MapsParcelUtils.readTypedObject(parcel, LatLng.CREATOR);
                MapsParcelUtils.enforceNoDataAvail(parcel);
                MapController mapController = ((MapListenerBridge) this.target).owner.mapClickHandler;
                if (mapController != null) {
                    mapController.queueLoad(latLng3.latitude, latLng3.longitude);
                }
                parcel2.writeNoException();
                return true;
        }
    }

    /**
     * Camera-idle listener (kind 6). The byte parameter only distinguishes this overload, and the
     * holder is null-checked but not stored.
     */
    public MapCallbackStub(MultiAdapter multiTypeHolder, MapListenerBridge bridge, byte b) {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener", 3);
        this.kind = 6;
        this.target = bridge;
        Objects.requireNonNull(multiTypeHolder);
    }

    /**
     * Info-window adapter (kind 5); the IndexedHolder's target must be a MapViewDelegate, because
     * case 5 casts it to one.
     */
    public MapCallbackStub(MultiAdapter multiTypeHolder, IndexedHolder infoWindowTarget) {
        super("com.google.android.gms.maps.internal.IInfoWindowAdapter", 3);
        this.kind = 5;
        this.target = infoWindowTarget;
    }

    /**
     * Marker-click listener (kind 0), selected by the int parameter.
     */
    public MapCallbackStub(MultiAdapter multiTypeHolder, MapListenerBridge bridge, int i) {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener", 3);
        this.kind = 0;
        this.target = bridge;
    }

    /**
     * Map-ready callback (kind 3); the target must be a MapViewDelegate, because case 3 casts it
     * to one.
     */
    public MapCallbackStub(MapViewWrapper mapViewWrapper, MapReadyTarget mapReadyTarget) {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback", 3);
        this.kind = 3;
        this.target = mapReadyTarget;
    }

    /**
     * Long-click listener (kind 1); the holder is null-checked but not stored.
     */
    public MapCallbackStub(MultiAdapter multiTypeHolder, MapListenerBridge bridge) {
        super("com.google.android.gms.maps.internal.IOnMapLongClickListener", 3);
        this.kind = 1;
        this.target = bridge;
        Objects.requireNonNull(multiTypeHolder);
    }

    /**
     * Cancelable callback (kind 2) that forwards both of its calls to the factory's onComplete.
     */
    public MapCallbackStub(Factory factory) {
        super("com.google.android.gms.maps.internal.ICancelableCallback", 3);
        this.kind = 2;
        this.target = factory;
    }

    /**
     * Map-click listener (kind 7), selected by the char parameter and served by the default
     * branch.
     */
    public MapCallbackStub(MultiAdapter multiTypeHolder, MapListenerBridge bridge, char c) {
        super("com.google.android.gms.maps.internal.IOnMapClickListener", 3);
        this.kind = 7;
        this.target = bridge;
        Objects.requireNonNull(multiTypeHolder);
    }
}
