/*
 * Abstract base for a map layer: subclasses supply engine-specific items, geometry, camera and
 * refresh work, while this class keeps the shared state. It holds the host activity only weakly,
 * adds marker frames into container, and maps MapItem keys to engine marker objects in overlays so
 * removeItem can hand the stored object to the subclass's removeMarker. MapController calls
 * refresh only after isReady returns true.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Set;

public abstract class MapOverlay {

    /**
     * Weak so the overlay does not keep a closed activity alive; getActive then returns null, as
     * it does before setActive is first called.
     */
    public WeakReference activeRef = null;
    public ViewGroup container = null;
    public MapController controller = null;

    /**
     * Looked up and cleared by MapItem key in removeItem, which passes the stored value to
     * removeMarker.
     */
    public final HashMap overlays = new HashMap();
    public FrameLayout frame = null;
    /**
     * Holds only the marker most recently built by addMarker.
     */
    public ContainerFrameLayout markerView = null;

    public final MapSupportWrapper settings;
    public final MapResources resources;
    public final MapController handler;

    public final BooleanStateFlow tileCache;

    public MapOverlay(MapSupportWrapper mapoptions, MapResources mapres, MapController handler) {
        this.settings = mapoptions;
        this.resources = mapres;
        this.handler = handler;
        BooleanStateFlow flow = new BooleanStateFlow(22, false);
        flow.first = null;
        flow.second = null;
        this.tileCache = flow;
    }

    public abstract MapOverlay attach(HostActivity activity, FrameLayout container);

    /**
     * Synchronized with setActive, so a reader sees either the old or the new reference.
     */
    public final synchronized HostActivity getActive() {
        WeakReference activeRef = this.activeRef;
        return activeRef == null ? null : (HostActivity) activeRef.get();
    }

    /**
     * Size and origins are density-independent: at density 2.0 a size of 24 becomes 48 pixels and
     * an xorigin of −5 becomes a 10-pixel right-anchored margin. The container field must be set
     * first, since the frame is added to it.
     */
    public final ContainerFrameLayout addMarker(Context context, Drawable image, ClickHandler clicker, int size, int xorigin, int yorigin) {
        ViewGroup parent = this.container;
        ContainerFrameLayout button = new ContainerFrameLayout(context);
        Resources r = context.getResources();
        float scale = r.getDisplayMetrics().density;
        int _size = Math.round(size * scale);
        int _xo = Math.round(xorigin * scale);
        int _yo = Math.round(yorigin * scale);
        ImageMarker inner = new ImageMarker(context);
        inner.setImageDrawable(image);
        inner.setOnClickListener(clicker);
        FrameLayout.LayoutParams imgp = new FrameLayout.LayoutParams(_size, _size);
        // Margins take the absolute offset because the gravity set next decides which edge they
        // count from.
        imgp.leftMargin = imgp.rightMargin = Math.abs(_xo);
        imgp.bottomMargin = imgp.topMargin = Math.abs(_yo);
        // Negative offsets anchor the marker to the opposite edge.
        imgp.gravity = _xo >= 0 ? Gravity.LEFT : Gravity.RIGHT;
        imgp.gravity |= _yo >= 0 ? Gravity.TOP : Gravity.BOTTOM;
        button.addView(inner, imgp);
        this.markerView = button;
        // Both -1 values are MATCH_PARENT, so the frame fills the container and the image is
        // placed only by its margins and gravity.
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(-1, -1);
        parent.addView(button, param);
        return this.markerView;
    }
    public abstract boolean addImage(Context context, Drawable image,   ClickHandler clicker);
    
    public abstract Object createItem(Geometry2 prop);
    public abstract Object createGeometry(Shape shape);

    public abstract Object getItem(MapItem item);
    public abstract Set getItems();

    public abstract BoundingBox getBoundingBox();

    public abstract MapOverlay removeMarker(Object obj);
    public abstract MapOverlay addObject(Object object);
    public abstract MapOverlay selectItem(Object id);

    public abstract MapOverlay setItemSelected(Object id, boolean selected);
    public abstract MapOverlay setBounds(double left, double top, double right, double bottom, double padding);
    public abstract MapOverlay setCamera(Camera camera);
    public abstract MapOverlay setCenter(double lat, double lon);
    public abstract MapOverlay setLocation(double lat, double lon, double elev);
    public abstract MapOverlay setTrack(Route track, boolean pan);

    public abstract boolean isReady();

    public abstract void refresh();

    /**
     * Does nothing for an unknown id; otherwise removes the marker from the map before dropping
     * the entry from overlays.
     */
    public final void removeItem(MapItem id) {
        Object marker;
        HashMap mgr = this.overlays;
        Object element = mgr.get(id);
        if (element != null) {
            marker = element;
        } else
            marker = null;

        if (marker != null) {
            removeMarker(marker);
            mgr.remove(id);
        }
    }

    public final synchronized void setActive(HostActivity activity) {
        activeRef = new WeakReference(activity);
    }
}
