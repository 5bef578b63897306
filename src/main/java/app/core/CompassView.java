package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.location.Location;
import android.view.MotionEvent;
import android.view.View;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.gui.VisibleObjectsActivity;

import java.util.ArrayList;

/**
 * The sky graphic of the visible-objects screen: the bodies above their minimum altitude on a
 * polar compass dial. While the compass is on, the dial is turned by angle, the device's heading
 * from the orientation sensors; otherwise by initialTilt.
 */
public final class CompassView extends View {
    public final ArrayList<BodyEntry> bodies = new ArrayList<>();
    public final PlanetCompassDrawable drawable = new PlanetCompassDrawable(this.bodies);
    public float angle = 0.0F;
    public float initialTilt = 0.0F;
    /** South-based azimuths put south at the top of the dial, so the heading is turned by 180°. */
    public boolean inverted;
    public boolean flipped;
    /** A pinch sets the size of the drawn bodies, drawable.scale. */
    public final ZoomScaler scaler = new ZoomScaler(this, 0.5F, 8.0F);
    public BodyContext time;

    public CompassView(Context context) {
        super(context);
        this.inverted = AppPrefs.getFallbackInstance().isSouthBased();
        this.flipped = this.inverted;
        this.drawable.listener = new HitTester(context);
    }

    /** Collects the bodies above their minimum altitude at the known location for the time. */
    public void update(BodyContext context) {
        this.time = context;
        Location location = PlanetsApp.getInstance().getLocation();
        ArrayList<BodyEntry> entries = new ArrayList<>();
        for (CelestialBody body : CelestialBody.values()) {
            try {
                AbstractObserver observer = (AbstractObserver) body.observerAt(context, location);
                if (MathUtil.toDegrees(observer.getHorizonPosition().altitude) >= observer.getHorizonDegrees()) {
                    entries.add(new BodyEntry(body, observer));
                }
            } catch (Exception e) {
                // a body that cannot be computed is left out
            }
            if (body == CelestialBody.SATURN && AppPrefs.getFallbackInstance().getInt("saturnFurthest", 1) != 0) {
                break;
            }
        }
        synchronized (this.bodies) {
            this.bodies.clear();
            this.bodies.addAll(entries);
        }
        invalidate();
    }

    /** A square dial as wide as the page where the height is left open. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Context context = getContext();
        boolean compassOn = context instanceof VisibleObjectsActivity && ((VisibleObjectsActivity) context).refreshPending;
        this.drawable.rotation = compassOn ? this.angle : this.initialTilt;
        this.drawable.setBounds(0, 0, getWidth(), getHeight());
        this.drawable.scale = this.scaler.getScale();
        synchronized (this.bodies) {
            this.drawable.draw(canvas);
        }
    }

    /** A pinch resizes the bodies; a tap on one opens its info, as a tap on its row does. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.scaler.onTouch(event);
        if (event.getPointerCount() > 1) {
            // a pinch stays with the dial, though it sits in a scrolling column
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && this.time != null) {
            // the bodies are recorded on the unturned dial
            float[] point = {event.getX(), event.getY()};
            Matrix unturn = new Matrix();
            unturn.setRotate(-this.drawable.rotation, getWidth() / 2.0F, getHeight() / 2.0F);
            unturn.mapPoints(point);
            Object body = this.drawable.listener.findAt(point[0], point[1]);
            Context context = ContextUtils.findActivity(getContext());
            if (body instanceof CelestialBody && context instanceof HostActivity) {
                PlanetInfoItem.showDialog((HostActivity) context, (CelestialBody) body, this.time.toCalendar());
            }
        }
        return true;
    }
}
