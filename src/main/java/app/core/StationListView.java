/*
 * Draws an equirectangular Earth map centred at centerLongitude, in layers: background, night
 * cells when renderer.focus is an Ephemeris2, graticule, OrbitSegment tracks from markers, station
 * dots from the activity's stationCache, and the button column from menuEntries. drawEntries
 * records each button rectangle in entryBounds while drawing. onTouchEvent hit-tests ACTION_UP
 * against those rectangles, so taps only work after a draw. select recentres the map on a cached
 * position and redraws.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import at.mivania.android.planets.gui.spaceStations.SpaceStationsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The space-station map: a plate carree view of the Earth with its night side, a graticule,
 * the ground tracks (markers) and the current position of every station, plus a button per
 * station that centres the map on it.
 */
public final class StationListView extends View {
    public final SpaceStationsActivity activity;
    /**
     * Only OrbitSegment elements are drawn; other objects are skipped.
     */
    public final ArrayList markers = new ArrayList();
    public final ArrayList<StationEntry> menuEntries = new ArrayList<>();
    public final Renderer renderer = new Renderer();
    /**
     * The station whose dot is drawn yellow, compared by identity with the stationCache keys.
     */
    public Station selected = null;
    /** Longitude in degrees at the centre of the map. */
    public double centerLongitude = 0.0;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Filled during drawEntries; index i matches menuEntries index i.
     */
    public final ArrayList<Rect> entryBounds = new ArrayList<>();

    public StationListView(final SpaceStationsActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /** Holds the day and night of the map (an Ephemeris2). */
    public static final class Renderer {
        /**
         * Drawn as night only when it is an Ephemeris2.
         */
        public Object focus = null;

        public final void setFocus(final Object focus) {
            this.focus = focus;
        }
    }

    public final void select(final Station station) {
        this.selected = station;
        final Map stations = this.activity.stationCache;
        final Object position = stations == null ? null : stations.get(station);
        // With no cached position, the station is still selected, but the centre stays where it
        // was.
        if (position instanceof Wrapper) {
            // delegate.longitude is in radians, so it is converted to the degrees that
            // centerLongitude holds.
            this.centerLongitude = Math.toDegrees(((Wrapper) position).delegate.longitude);
        }
        invalidate();
    }

    public final float xOf(final double longitude, final float width) {
        // The offset is wrapped into (-180, 180], so the centre lands at width/2. Example: centre
        // 170, longitude -170 gives d = -340, then 20, so x = 200/360 of width.
        double d = longitude - centerLongitude;
        while (d > 180.0) d -= 360.0;
        while (d <= -180.0) d += 360.0;
        return (float) ((d + 180.0) / 360.0 * width);
    }

    public final float yOf(final double latitude, final float top, final float height) {
        // Latitude 90 maps to top and -90 to top+height. Example: latitude 45 with height 400
        // gives top+100.
        return (float) (top + (90.0 - latitude) / 180.0 * height);
    }

    @Override
    protected final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        final float width = getWidth();
        // keeps the 2:1 shape of the map and centres it vertically
        final float height = Math.min(getHeight(), width / 2.0f);
        final float top = (getHeight() - height) / 2.0f;
        final float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(16, 40, 72));
        canvas.drawRect(0, top, width, top + height, paint);
        if (this.renderer.focus instanceof Ephemeris2) {
            // Night is drawn before the graticule and tracks so that those stay visible on top.
            drawNight(canvas, (Ephemeris2) this.renderer.focus, width, top, height);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(Color.argb(96, 255, 255, 255));
        // Meridians every 30 degrees of absolute longitude, passed through xOf so they move with
        // the centre.
        for (int lon = -180; lon < 180; lon += 30) {
            final float x = xOf(lon, width);
            canvas.drawLine(x, top, x, top + height, paint);
        }
        // Parallels run from -60 to 60. Only the equator gets the brighter colour, which is reset
        // after each line.
        for (int lat = -60; lat <= 60; lat += 30) {
            final float y = yOf(lat, top, height);
            if (lat == 0) {
                paint.setColor(Color.argb(160, 255, 255, 255));
            }
            canvas.drawLine(0, y, width, y, paint);
            paint.setColor(Color.argb(96, 255, 255, 255));
        }
        for (final Object marker : this.markers) {
            if (marker instanceof OrbitSegment) {
                final OrbitSegment segment = (OrbitSegment) marker;
                paint.setColor(segment.color);
                paint.setStrokeWidth(segment.width * density);
                final List points = segment.points;
                float lastX = 0, lastY = 0;
                for (int i = 0; i < points.size(); i++) {
                    final GeoPoint p = (GeoPoint) points.get(i);
                    final float x = xOf(p.longitude, width);
                    final float y = yOf(p.latitude, top, height);
                    // A step whose ends lie more than half a width apart crossed the map's edge
                    // seam. Drawing it would streak across the whole map, so it is skipped while
                    // the point still becomes the next start.
                    if (i > 0 && Math.abs(x - lastX) < width / 2.0f) {
                        canvas.drawLine(lastX, lastY, x, y, paint);
                    }
                    lastX = x;
                    lastY = y;
                }
            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(12.0f * density);
        final Map stations = this.activity.stationCache;
        if (stations != null) {
            for (final Object key : stations.keySet()) {
                // Values must be a Wrapper or null; null entries are skipped.
                final Wrapper w = (Wrapper) stations.get(key);
                if (w == null) {
                    continue;
                }
                final float x = xOf(Math.toDegrees(w.delegate.longitude), width);
                final float y = yOf(Math.toDegrees(w.delegate.latitude), top, height);
                paint.setColor(key == this.selected ? Color.YELLOW : Color.rgb(255, 96, 64));
                canvas.drawCircle(x, y, 5.0f * density, paint);
                paint.setColor(Color.WHITE);
                // For a Station key, String.valueOf gives its name from Station.names.
                canvas.drawText(String.valueOf(key), x + 7.0f * density, y - 7.0f * density, paint);
            }
        }
        drawEntries(canvas, density);
    }

    /** Darkens the part of the map where the Sun is below the horizon, in cells of 3 degrees. */
    public final void drawNight(final Canvas canvas, final Ephemeris2 day, final float width, final float top,
                                final float height) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(96, 0, 0, 0));
        // 120 by 60 cells of 3 degrees cover 360 by 180 degrees. Each cell is tested at its
        // centre, hence the 1.5 offsets.
        final float cellWidth = width / 120.0f;
        final float cellHeight = height / 60.0f;
        for (int i = 0; i < 120; i++) {
            // Cell 0 starts at centerLongitude-180, the map's left edge as in xOf. The longitude
            // can fall outside -180..180 and is passed to isDay as it is.
            final double longitude = centerLongitude - 180.0 + 3.0 * i + 1.5;
            for (int j = 0; j < 60; j++) {
                final double latitude = 90.0 - 3.0 * j - 1.5;
                if (!day.isDay(longitude, latitude)) {
                    canvas.drawRect(i * cellWidth, top + j * cellHeight, (i + 1) * cellWidth,
                            top + (j + 1) * cellHeight, paint);
                }
            }
        }
    }

    public final void drawEntries(final Canvas canvas, final float density) {
        // Cleared on every draw so the rectangles match the current entries and density.
        this.entryBounds.clear();
        final int size = Math.round(32.0f * density);
        final int pad = Math.round(6.0f * density);
        // Buttons are 32 dp squares stacked from the top left with 6 dp gaps. At density 2 they
        // are 64 px with 12 px gaps, so the second button starts at y = 88.
        int y = pad;
        for (final StationEntry entry : this.menuEntries) {
            final Rect r = new Rect(pad, y, pad + size, y + size);
            paint.setColor(Color.argb(128, 0, 0, 0));
            canvas.drawRect(r, paint);
            final Drawable icon = entry.icon;
            if (icon != null) {
                icon.setBounds(r);
                icon.draw(canvas);
            }
            if (entry.label != null) {
                paint.setColor(Color.WHITE);
                // The label's baseline sits 4 dp below the button's vertical centre.
                canvas.drawText(entry.label, r.right + pad, r.centerY() + 4.0f * density, paint);
            }
            this.entryBounds.add(r);
            y += size + pad;
        }
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The index stays within both lists, since entryBounds is only rebuilt on the next
            // draw.
            for (int i = 0; i < this.entryBounds.size() && i < this.menuEntries.size(); i++) {
                if (this.entryBounds.get(i).contains((int) event.getX(), (int) event.getY())) {
                    this.menuEntries.get(i).listener.run();
                    return true;
                }
            }
        }
        // Returning true for ACTION_DOWN makes the view receive the later ACTION_UP; other events
        // go to View.
        return event.getAction() == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
    }
}
