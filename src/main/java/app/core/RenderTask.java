/*
 * A runnable with two jobs chosen by mode: mode 0 paints a flat Earth map with a dashed coordinate
 * grid into a bitmap for the globe renderer, and any other mode passes the given time to the globe
 * controller. The activity and time are fixed at construction. The bitmap reaches the renderer
 * only through its pendingBitmap field, not by drawing on the GL surface.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import at.mivania.android.planets.gui.globe.GlobeGlActivity;

import java.util.Calendar;
import java.util.TreeSet;

public final class RenderTask implements Runnable {
    public final int mode;
    public final GlobeGlActivity activity;
    public final BodyContext time;

    public RenderTask(GlobeGlActivity activity, BodyContext time, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.time = time;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        BodyContext bodyContext = this.time;
        switch (mode) {
            case 0:
                GlobeGlActivity globeGlActivity = this.activity;
                try {
                    SizeTable sizeTable = new BitmapSizeTable(0);
                    // The sizes are a TreeSet, so first() is its lowest entry by the set's
                    // ordering.
                    Dimension smallest = (Dimension) ((TreeSet) sizeTable.sizes).first();
                    int minSide = Math.min(smallest.height, smallest.width);
                    // findBest is asked for twice the surface width by the surface height.
                    Dimension best = sizeTable.findBest(globeGlActivity.surfaceView.getWidth() * 2, globeGlActivity.surfaceView.getHeight());
                    int bestSide = Math.min(best.height, best.width);
                    // The side is the larger of the two short edges, so it never falls below the
                    // smallest table size; short edges of 256 and 512 give 512 and a 1024 by 512
                    // bitmap.
                    int side = Math.max(minSide, bestSide);
                    CubeRenderer cubeRenderer = globeGlActivity.renderer;
                    Calendar calendar = bodyContext.toCalendar();
                    DisplayUtils.getInstance().getClass();
                    // The time is rebuilt from the calendar's epoch milliseconds with the flag
                    // false before the scene is made.
                    BodyContext current = BodyContext.fromMillis(calendar.getTimeInMillis(), false);
                    EarthScene scene = new EarthSceneFactory(current).create();
                    EarthDrawable earthDrawable = new EarthDrawable(scene, new double[2], new double[2], new double[2]);
                    // Ecliptic, paths, pin, sun and moon are all turned off, leaving the scene and
                    // a dashed grid.
                    earthDrawable.showEcliptic = false;
                    earthDrawable.showPaths = false;
                    earthDrawable.showPin = false;
                    earthDrawable.showSunMoon = false;
                    earthDrawable.showGrid = true;
                    earthDrawable.dashedGrid = true;
                    int width = side * 2;
                    Bitmap bitmap = Bitmap.createBitmap(width, side, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    earthDrawable.setBounds(0, 0, width, side);
                    earthDrawable.draw(canvas);
                    cubeRenderer.pendingBitmap = bitmap;
                    return;
                } catch (Exception unused) {
                    // A failed render leaves the previous texture in place.
                    return;
                }
            default:
                GlobeGlActivity globeGlActivity2 = this.activity;
                ActionHost globeGlController = globeGlActivity2.controller;
                globeGlController.setTime(bodyContext);
                return;
        }
    }
}
