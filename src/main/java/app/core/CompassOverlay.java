/*
 * Draws a small compass in a fixed corner of a map view. The constructor pre-renders two bitmaps
 * scaled by screen density: a dial with a disc, a ring and four ticks, and a two-coloured needle.
 * It also stores a sensor listener as the orientation provider. onPause records whether the
 * compass was enabled and stops the provider; onResume restarts it only in that case, and the
 * provider's start result decides whether it is enabled. While it is enabled and a heading is
 * known, drawContent paints the dial unrotated and the needle turned by heading plus display
 * rotation. refreshBounds invalidates only the compass area, at most once per minInterval.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

/**
 * A compass overlay that draws a compass dial and a needle rotated by the
 * heading and the display rotation. The heading comes from an orientation
 * sensor listener created in the constructor.
 */
public final class CompassOverlay extends MapOverlay2
{
	/**
	 * Multiplier applied to the needle direction; at 1 the direction is used unchanged.
	 */
	public final int ROTATION_SEGMENTS;
	/**
	 * NaN means no reading yet, and drawContent draws nothing until a number arrives; onDetach
	 * resets it to NaN.
	 */
	public float heading = Float.NaN;

	public MapView projectionHolder;

	/**
	 * Holds the value returned by the provider's start call and gates drawing.
	 */
	public boolean enabled;
	public OrientationProvider orientationProvider;
	/**
	 * Snapshot of enabled taken in onPause, so onResume restarts only a compass that was running.
	 */
	public boolean listening;
	/**
	 * Reused for every draw of the dial and the needle, so no matrix is allocated per frame.
	 */
	public final Matrix matrix;
	public final float density;

	/**
	 * Compass centre in dp from the screen's top-left corner; times density gives pixels, e.g. 35
	 * at density 2 is 70 px.
	 */
	public final float iconCenterX = 35;
	public final float iconCenterY = 35;
	/**
	 * Time in ms of the last invalidation, compared against minInterval to throttle refreshBounds.
	 */
	public long lastUpdate = 0L;
	public final int minInterval; // ms
	public Bitmap needleBitmap;
	public float needlePivotX;
	public float needlePivotY;
	public Bitmap arrowBitmap;
	public float arrowPivotX;
	public float arrowPivotY;
	public final Display display;
	/**
	 * Bitmap filtering smooths the needle when it is drawn at a rotated angle.
	 */
	public Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

	static {
		MapOverlay2.nextId();
	}


	public CompassOverlay(HostActivity ctx, MapView projection)
	{
		final OrientationSensorListener sensorListener = new OrientationSensorListener();
		// "sensor" is the Context.SENSOR_SERVICE name; the display fetched below is used to read
		// the screen rotation.
		sensorListener.sensorManager = (SensorManager) ctx.getSystemService("sensor");
		this.matrix = new Matrix();
		this.listening = false;
		this.ROTATION_SEGMENTS = 1;
		this.minInterval = 500;
		{
			this.density = ctx.getResources().getDisplayMetrics().density;

			this.projectionHolder = projection;

				WindowManager windowManager = (WindowManager) ctx.getSystemService("window");
				display = windowManager.getDefaultDisplay();

			final Paint fillPaint = new Paint();
			fillPaint.setColor(Color.WHITE);
			fillPaint.setAntiAlias(true);
			fillPaint.setStyle(Style.FILL);
			fillPaint.setAlpha(200);

			final Paint ringPaint = new Paint();
			ringPaint.setColor(Color.GRAY);
			ringPaint.setAntiAlias(true);
			ringPaint.setStyle(Style.STROKE);
			ringPaint.setStrokeWidth(2);
			ringPaint.setAlpha(200);

			// The bitmap side is 50 dp, e.g. 100 px at density 2 with centre 50; the 20 dp dial
			// plus 5 dp ticks reach exactly 25 dp, the bitmap edge.
			final int arrowBitmapSize = (int) (50 * density);
			final int arrowBitmapCenter = arrowBitmapSize / 2;
			if (this.arrowBitmap != null)
			{
				this.arrowBitmap.recycle();
			}
			this.arrowBitmap = Bitmap.createBitmap(arrowBitmapSize, arrowBitmapSize,
					Bitmap.Config.ARGB_8888);
			final Canvas c = new Canvas(this.arrowBitmap);
			// The fill and the outline share the radius, so the grey ring borders the translucent
			// white disc.
			c.drawCircle(arrowBitmapCenter, arrowBitmapCenter, 20 * density, fillPaint);
			c.drawCircle(arrowBitmapCenter, arrowBitmapCenter, 20 * density, ringPaint);
			// Ticks sit at the four compass points, with angles measured clockwise from the top.
			this.drawTick(c, arrowBitmapCenter, arrowBitmapCenter, 20 * density, 0f, ringPaint);
			this.drawTick(c, arrowBitmapCenter, arrowBitmapCenter, 20 * density, 90f, ringPaint);
			this.drawTick(c, arrowBitmapCenter, arrowBitmapCenter, 20 * density, 180f, ringPaint);
			this.drawTick(c, arrowBitmapCenter, arrowBitmapCenter, 20 * density, 270f, ringPaint);

			final Paint northPaint = new Paint();
			northPaint.setColor(0xFFA00000);
			northPaint.setAntiAlias(true);
			northPaint.setStyle(Style.FILL);
			northPaint.setAlpha(220);

			final Paint southPaint = new Paint();
			southPaint.setColor(Color.BLACK);
			southPaint.setAntiAlias(true);
			southPaint.setStyle(Style.FILL);
			southPaint.setAlpha(220);

			final Paint centerPaint = new Paint();
			centerPaint.setColor(Color.WHITE);
			centerPaint.setAntiAlias(true);
			centerPaint.setStyle(Style.FILL);
			centerPaint.setAlpha(220);

			if (this.needleBitmap != null)
			{
				this.needleBitmap.recycle();
			}
			this.needleBitmap = Bitmap.createBitmap(arrowBitmapSize, arrowBitmapSize,
					Bitmap.Config.ARGB_8888);
			// The needle is two triangles 8 dp wide at the centre: red points 17 dp up, black
			// points 17 dp down.
			final Canvas c2 = new Canvas(this.needleBitmap);
			final Path redPath = new Path();
			redPath.moveTo(arrowBitmapCenter, arrowBitmapCenter - (17 * density));
			redPath.lineTo(arrowBitmapCenter + (4 * density), arrowBitmapCenter);
			redPath.lineTo(arrowBitmapCenter - (4 * density), arrowBitmapCenter);
			redPath.lineTo(arrowBitmapCenter, arrowBitmapCenter - (17 * density));
			redPath.close();
			c2.drawPath(redPath, northPaint);
			final Path blackPath = new Path();
			blackPath.moveTo(arrowBitmapCenter, arrowBitmapCenter + (17 * density));
			blackPath.lineTo(arrowBitmapCenter + (4 * density), arrowBitmapCenter);
			blackPath.lineTo(arrowBitmapCenter - (4 * density), arrowBitmapCenter);
			blackPath.lineTo(arrowBitmapCenter, arrowBitmapCenter + (17 * density));
			blackPath.close();
			c2.drawPath(blackPath, southPaint);
			// The centre dot radius is 2 px and is not scaled by density.
			c2.drawCircle(arrowBitmapCenter, arrowBitmapCenter, 2, centerPaint);

			// A pivot of half the size minus half a pixel is the centre of the pixel grid, e.g.
			// 49.5 for a 100 px bitmap.
			this.arrowPivotX = ((float) arrowBitmap.getWidth()) / 2 - 0.5f;
			this.arrowPivotY = ((float) arrowBitmap.getHeight()) / 2 - 0.5f;
			this.needlePivotX = ((float) needleBitmap.getWidth()) / 2 - 0.5f;
			this.needlePivotY = ((float) needleBitmap.getHeight()) / 2 - 0.5f;

			// use the sensor listener as orientation provider
			if (this.enabled) {
				this.orientationProvider.stop();
			}
			// The provider is only stored here; it is started from onResume.
			this.orientationProvider = sensorListener;
		}
	}


	/**
	 * Draws one outward-pointing triangle on the circle at a compass angle.
	 */
	public final void drawTick(Canvas aCanvas, float aCenterX, float aCenterY, float aRadius, float aRotationAngle, Paint aPaint) {
		aCanvas.save();
		// Converts the compass angle (0 at top, clockwise) to a math angle; e.g. 90 gives 0 rad,
		// so lonX = radius and latY = 0, placing the point at the east edge.
		double radInDeg = Math.toRadians(-aRotationAngle + 90f);
		double radius = aRadius;
		int lonX = (int) (Math.cos(radInDeg) * radius);
		int latY = (int) (Math.sin(radInDeg) * radius);
		// Subtracting latY flips to screen y, which grows downward.
		Point p = new Point((int) aCenterX + lonX, (int) aCenterY - latY);
		// Rotating about the tick point turns its apex away from the centre; save/restore keeps
		// the rotation from affecting the next tick.
		aCanvas.rotate(aRotationAngle, p.x, p.y);
		Path path = new Path();
		path.moveTo(p.x-(2 * density), p.y);
		path.lineTo(p.x+(2 * density), p.y);
		path.lineTo(p.x, p.y-(5 * density));
		path.close();
		aCanvas.drawPath(path, aPaint);
		aCanvas.restore();
	}

	/**
	 * Stops the provider, clears the heading and recycles both bitmaps; with enabled false,
	 * drawContent draws nothing afterwards.
	 */
	@Override
	public final void onDetach(final MapView mapView) {
		this.projectionHolder = null;
		this.paint = null;
		this.enabled = false;
		if (this.orientationProvider != null) {
			this.orientationProvider.stop();
		}
		this.heading = Float.NaN;
		if (this.projectionHolder != null) {
			this.refreshBounds();
		}
		this.orientationProvider = null;
		this.arrowBitmap.recycle();
		this.needleBitmap.recycle();
	}

	@Override
	public final void onPause() {
		// Recorded before stopping so the running state survives the pause.
		this.listening = this.enabled;
		if (this.orientationProvider != null) {
			this.orientationProvider.stop();
		}
	}

	@Override
	public final void onResume() {
		// A null provider, as left by onDetach, makes resuming fail with a RuntimeException.
		if (this.listening) {
            final OrientationProvider orientationProvider = this.orientationProvider;
			if (orientationProvider == null) {
				throw new RuntimeException(
						"You must pass an IOrientationProvider to setOrientationProvider()");
			}
			// Stops a provider that is still running before starting it again, so it is not
			// started twice.
			if (this.enabled) {
				this.orientationProvider.stop();
			}
			this.orientationProvider = orientationProvider;
			// If start returns false, the compass stays hidden.
			this.enabled = this.orientationProvider.start(this);
			if (this.projectionHolder != null) {
				this.refreshBounds();
			}
		}
	}

	@Override
	public final void drawContent(Canvas c, Projection projection) {
		// Draws only with a running provider and a known heading.
		if (this.enabled && !Float.isNaN(this.heading)) {
			// rotation of the display relative to its default orientation
			int displayRotation = 0;
			// ROTATION_0 and any other value leave displayRotation at 0.
			final int rotationConst = this.display.getRotation();
			if (rotationConst == Surface.ROTATION_90) {
				displayRotation = 90;
			} else if (rotationConst == Surface.ROTATION_180) {
				displayRotation = 180;
			} else if (rotationConst == Surface.ROTATION_270) {
				displayRotation = 270;
			}
			// E.g. heading 30 with the display at ROTATION_90 gives 120; the needle is then
			// rotated by -120 degrees.
			final float needleDirection = (this.heading + 0.0f + displayRotation)
					* this.ROTATION_SEGMENTS;

		// Draw the dial
		float screenX = this.iconCenterX * this.density;
		float screenY = this.iconCenterY * this.density;
			final Projection canvasProjection = this.projectionHolder
					.getProjection();
			// Moving by minus the pivot and then to the screen point lands the dial centre on it,
			// e.g. 70 - 49.5 = 20.5 px at density 2.
			this.matrix.setTranslate(-this.arrowPivotX, -this.arrowPivotY);
			this.matrix.postTranslate(screenX, screenY);
			canvasProjection.save(c, false, true);
			c.concat(this.matrix);
			c.drawBitmap(this.arrowBitmap, 0, 0, this.paint);
			c.restore();

		// Draw the needle
					this.matrix.setRotate(-needleDirection, this.needlePivotX,
							this.needlePivotY);
					// The needle is first rotated about its own pivot, then placed with the same
					// translation as the dial, so both share a centre.
					this.matrix.postTranslate(-this.needlePivotX, -this.needlePivotY);
				this.matrix.postTranslate(screenX, screenY);
				canvasProjection.save(c, false, true);
				c.concat(this.matrix);
				c.drawBitmap(this.needleBitmap, 0, 0, this.paint);
				c.restore();
		}
	}

	/**
	 * Asks the map to redraw just the rectangle the compass covers.
	 */
	public final void refreshBounds() {
		// Skips the call if less than minInterval ms (500) have passed since the last
		// invalidation.
		if (this.lastUpdate + this.minInterval > System.currentTimeMillis()) {
			return;
		}

		this.lastUpdate = System.currentTimeMillis();

		final Rect screenRect = this.projectionHolder.getProjection().getScreenRect();

		// E.g. density 2: centre 70 and pivot 49.5 give minX = left + 21 and maxX = left + 120,
		// widened below by 2 px on each side.
		int minX = screenRect.left
				+ (int) Math.ceil(((this.iconCenterX * this.density) - this.arrowPivotX));
		int minY = screenRect.top
				+ (int) Math.ceil(((this.iconCenterY * this.density) - this.arrowPivotY));

		int maxX = screenRect.left
				+ (int) Math.ceil(((this.iconCenterX * this.density) + this.arrowPivotX));
		int maxY = screenRect.top
				+ (int) Math.ceil(((this.iconCenterY * this.density) + this.arrowPivotY));

		final MapView projectionHolder = this.projectionHolder;
		final Rect dirtyRect = new Rect();
		dirtyRect.set(minX - 2, minY - 2, maxX + 2, maxY + 2);

		final int width = projectionHolder.getWidth() / 2;
		final int height = projectionHolder.getHeight() / 2;
		// On a rotated map the rectangle is passed through ExoplanetRange.getRotatedBounds with
		// the view's half size and the orientation plus 180.
		if (projectionHolder.getMapOrientation() != 0.0F) {
			ExoplanetRange.getRotatedBounds(dirtyRect, width, height,
					projectionHolder.getMapOrientation() + 180.0F, dirtyRect);
		}
		// postInvalidate may be called off the UI thread.
		projectionHolder.postInvalidate(dirtyRect.left, dirtyRect.top,
				dirtyRect.right, dirtyRect.bottom);
	}

}
