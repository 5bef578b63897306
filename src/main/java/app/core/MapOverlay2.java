package app.core;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import java.util.concurrent.atomic.AtomicInteger;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

/**
 * Base overlay. Every input handler returns false by default, so events reach later overlays
 * unless a subclass consumes them.
 */
public abstract class MapOverlay2 extends Overlay {

	// ===========================================================
	// Constants
	// ===========================================================

	public static final AtomicInteger counter = new AtomicInteger();
	
	static {
		Rect rect = new Rect();
	}
	// ===========================================================
	// Fields
	// ===========================================================

	public BoundingBox boundingBox;

	/**
	 * The counter is shared by all overlays. It is atomic so that increments from several threads
	 * are not lost.
	 */
	public static final void incrementCounter() {
		counter.getAndIncrement();
	}

	/** A menu id no other overlay uses. */
	public static final int nextId() {
		return counter.getAndIncrement();
	}
	// ===========================================================
	// Constructors
	// ===========================================================

	public MapOverlay2() {
		// getClass() on the result throws NullPointerException if no tile system is available.
		// Construction then fails before the box is set.
		MapView.getTileSystem().getClass();
		// The default bounds cover the whole Web Mercator world: latitude ±85.05112877980658,
		// where the projected map becomes square, and longitude ±180.
		boundingBox = new BoundingBox(85.05112877980658, 180.0, -85.05112877980658, -180.0);
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public BoundingBox getBoundingBox() {
		// This returns the live field, so a caller that mutates it changes this overlay's bounds.
		return boundingBox;
	}

	// ===========================================================
	// Methods from SuperClass/Interfaces
	// ===========================================================

	/**
	 * Override to draw your own one-shot graphics onto the specified Canvas. The default implementation
	 * calls <code>drawContent</code> with the map's projection.
	 */
	public void drawOverlay(final Canvas canvas, final MapView mapView) {
		// A subclass that overrides this method skips drawContent unless it calls super.
		drawContent(canvas, mapView.getProjection());
	}

	@Override
	public void draw(final Canvas canvas, final Projection projection) {
		drawContent(canvas, projection);
	}

	/**
	 * Override to draw your own one-shot graphics into the specified Canvas.
	 */
	public void drawContent(final Canvas canvas, final Projection projection) {
		// override in subclass
	}

	/**
	 * Lifecycle hooks with no default behaviour.
	 */
	public void onPause() {}

	public void onResume() {}

	/**
	 * Override to handle detachment from a MapView.
	 */
	public void onDetach(final MapView mapView) {
		// do nothing by default
	}

	/**
	 * Override this method to handle a "single tap" or "click" operation.
	 *
	 * @param e The motion event that occurred.
	 * @param mapView The {@link MapView} that was touched.
	 * @return true if the event was handled and should not be passed on to other overlays in the MapView, false if the event was not handled.
	 */
	public boolean onSingleTap(final MotionEvent e, final MapView mapView) {
		return false;
	}

	/**
	 * Override this method to handle a "long press" operation.
	 *
	 * @param e The motion event that occurred.
	 * @param mapView The {@link MapView} that was pressed.
	 * @return true if the event was handled and should not be passed on to other overlays in the MapView, false if the event was not handled.
	 */
	public boolean onLongPress(final MotionEvent e, final MapView mapView) {
		return false;
	}

	/**
	 * Override this method to handle a "double tap" operation.
	 *
	 * @param e The motion event that occurred.
	 * @param mapView The {@link MapView} that was touched.
	 * @return true if the event was handled and should not be passed on to other overlays in the MapView, false if the event was not handled.
	 */
	public boolean onDoubleTap(final MotionEvent e, final MapView mapView) {
		return false;
	}


	
	/**
	 * Override this method to handle a fling.
	 *
	 * @param event The motion event that occurred.
	 * @param mapView The {@link MapView} that was touched.
	 * @return true if the event was handled and should not be passed on to other overlays in the MapView, false if the event was not handled.
	 */
	public boolean onFling(final MotionEvent event, final MapView mapView) {
		return false;
	}

	/**
	 * Override this method to handle a scroll.
	 *
	 * @param event The motion event that occurred.
	 * @param map The {@link MapView} that was touched.
	 * @return true if the event was handled and should not be passed on to other overlays in the MapView, false if the event was not handled.
	 */
	public boolean onTouchEvent(final MotionEvent event, final MapView map) {
		return false;
	}

}
