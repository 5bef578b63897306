/*
 * Draws a planet and its moons: a translucent black backdrop, then ring paths, the planet image, a
 * coloured marker and label for each moon, and an optional timestamp. The constructor loads orbit
 * data, orbit state and one ring path per moon in parallel on the app executor. draw() relies on
 * those fields being filled.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import at.mivania.android.planets.PlanetsApp;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import smp.CommonUtils;

public final class PlanetDrawable2 extends BaseDrawable {
    public final ModelProvider planetModel;
    public final Rect scratchRect = new Rect(0, 0, 0, 0);
    public final Paint paint = new Paint(1);
    public float scale = 1.0f;
    /**
     * Percentage from 0 to 100; 0 gives an opaque backdrop and 100 a fully clear one.
     */
    public float darkness = 50.0f;
    public float rotationOffset = 0.0f;
    public OrbitModel orbitState = null;
    public OrbitPath[] rings = null;
    public SortedItems orbits = null;
    public final BodyContext planetKey;

    public PlanetDrawable2(ModelProvider planetState, BodyContext key) {
        this.planetModel = planetState;
        this.planetKey = key;
        try {
            loadLayers();
        } catch (Exception e) {
            // the layers stay unset when loading fails
        }
    }

    @Override // app.core.BaseDrawable, android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Maps darkness to an alpha value, for example 50 gives round(255 - 127.5) = 128.
        int alpha = Math.round(255.0f - ((this.darkness * 255.0f) / 100.0f));
        Paint paint = this.paint;
        paint.setARGB(alpha, 0, 0, 0);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(bounds, paint);
        int iHeight = bounds.height();
        int iWidth = bounds.width();
        Rect rect = this.scratchRect;
        rect.right = iWidth;
        rect.bottom = iHeight;
        float f = iWidth / 2.0f;
        float f2 = iHeight / 2.0f;
        // One unit is the shorter screen side divided by 56, taken from display metrics rather
        // than from the bounds; a 1080-pixel width gives about 19.3.
        float fMin = Math.min(DisplayUtils.getDisplayMetrics(PlanetsApp.getInstance()).widthPixels, DisplayUtils.getDisplayMetrics(PlanetsApp.getInstance()).heightPixels) / 56.0f;
        float f4 = Geometry.moonSizeFactor(this.scale) * 0.4f * fMin;
        canvas.save();
        float f5 = this.scale;
        if (f5 != 1.0f) {
            // Scaling about the centre keeps the planet centred while zooming.
            canvas.scale(f5, f5, f, f2);
        }
        // Labels are collected while bodies are drawn and painted together at the end, so they sit
        // above every body.
        CanvasPainter painter = new CanvasPainter(canvas, paint, rect);
        painter.enabled = false;
        painter.scale = this.scale;
        ModelProvider modelProvider = this.planetModel;
        PlanetDelegate planetDelegate = (PlanetDelegate) modelProvider;
        Planet planetD = planetDelegate.delegate.getPlanet();
        if (planetD == Planet.JUPITER || planetD == Planet.SATURN) {
            // For these two planets, the whole scene is turned by the orbit angle plus the user
            // offset, about the centre.
            canvas.rotate(-((float) Math.toDegrees(this.orbitState.getAngle() - 0.0d)) - this.rotationOffset, f, f2);
            double dWrapModulo = CommonUtils.modulo(CommonUtils.toDegrees360(this.orbitState.getAngle() - 0.0d) + this.rotationOffset, 360.0d);
            // labels are turned upside down while the planet is rotated past the vertical
            painter.labelRotation = (dWrapModulo > 90.0d && dWrapModulo < 270.0d) ? 180.0f : 0.0f;
        }
        // f7 is the pixel length of one orbit unit, f8 is the base planet diameter, and f9 is the
        // moon marker size.
        float f7 = fMin * 2.5f;
        float f8 = f7 * 2.0f;
        float f9 = f4 * 2.0f * 2.5f;
        // Back halves of the rings are drawn before the planet so the planet covers them.
        drawRingPaths(canvas, f, f2, f7, false);
        boolean z = false;
        Iterator it = this.orbits.iterator();
        while (true) {
            IterHelper iterHelper = (IterHelper) it;
            if (!iterHelper.hasNext()) {
                break;
            }
            OrbitEntry orbitEntry = (OrbitEntry) iterHelper.next();
            if (orbitEntry == null) {
                continue;
            }
            Body2 planet = orbitEntry.body;
            double[] pos = orbitEntry.position;
            // the planet is drawn once, before the first moon that lies in front of it
            if (pos[2] <= 0.0d && !z) {
                float fD = Geometry.planetSizeFactor(this.scale) * 1.0f;
                Drawable drawable = modelProvider.getDrawable(this.planetKey);
                float f10 = fD * f8;
                PlanetRenderer.drawDrawable(this.scratchRect, canvas, paint, drawable, f, f2, f10, f10);
                drawRingPaths(canvas, f, f2, f7, true);
                z = true;
            }
            int color = planetDelegate.getColor(planetDelegate.delegate.indexOf(planet));
            // The model y axis points up, so it is subtracted from the centre; a moon at (1, 0.5)
            // with f7 = 48 and centre (200, 300) lands at (248, 276).
            float f12 = (float) (((float) pos[0]) * (double) f7 + (double) f);
            float f13 = (float) ((double) f2 - ((float) pos[1]) * (double) f7);
            PlanetRenderer.drawColored(this.scratchRect, canvas, paint, color, f12, f13, f9, f9);
            painter.addLabel(f12, f13, planet.getLabel());
        }
        // When no entry has a non-positive depth, or there are no moons, the planet and the front
        // ring halves are drawn after all moons.
        if (!z) {
            float fD2 = Geometry.planetSizeFactor(this.scale) * 1.0f;
            Drawable drawable = modelProvider.getDrawable(this.planetKey);
            float f102 = f8 * fD2;
            PlanetRenderer.drawDrawable(this.scratchRect, canvas, paint, drawable, f, f2, f102, f102);
            drawRingPaths(canvas, f, f2, f7, true);
        }
        painter.addLabel(f, f2, planetDelegate.delegate.getPlanet().getLabel());
        painter.drawLabels();
        // The canvas is restored before the timestamp, so the timestamp is neither zoomed nor
        // rotated.
        canvas.restore();
        if (showsTimestamp()) {
            int iC = BaseDrawable.getInsetSize(PlanetsApp.getInstance());
            drawTimestamp(canvas, rect, (rect.right - 2) - iC, -2 - iC, new GregorianCalendar());
        }
    }

    /**
     * All tasks are submitted before any result is awaited, so they can run at the same time. Each
     * get() blocks and rethrows a task failure as ExecutionException. rings gets one slot per
     * moon, in moon order.
     */
    public final void loadLayers() throws InterruptedException, ExecutionException {
        Future futureSubmit = PlanetsApp.getInstance().getExecutor().submit(new LayerTask(this, 0));
        Future futureSubmit2 = PlanetsApp.getInstance().getExecutor().submit(new LayerTask(this, 1));
        ArrayList arrayList = new ArrayList<>();
        PlanetDelegate planetDelegate = (PlanetDelegate) this.planetModel;
        int iM = planetDelegate.delegate.getMoonCount();
        for (int i3 = 0; i3 < iM; i3++) {
            Body2 moon = planetDelegate.delegate.getMoon(i3);
            arrayList.add(PlanetsApp.getInstance().getExecutor().submit(new IndexedBodyTask(this, moon, i3, 1)));
        }
        this.orbits = (SortedItems) futureSubmit.get();
        this.orbitState = (OrbitModel) futureSubmit2.get();
        this.rings = new OrbitPath[iM];
        for (int i4 = 0; i4 < iM; i4++) {
            this.rings[i4] = (OrbitPath) ((Future) arrayList.get(i4)).get();
        }
    }

    /**
     * Draws each ring's front or back path in model units. The scale by (f3, -f3), followed by the
     * translation, maps a model point (x, y) to pixel (f3*x + f, f2 - f3*y), which is the same
     * mapping used for the moon markers.
     */
    public final void drawRingPaths(Canvas canvas, float f, float f2, float f3, boolean z) {
        Paint paint = this.paint;
        paint.setColor(-7829368);
        paint.setStyle(Paint.Style.STROKE);
        canvas.save();
        float f4 = -f3;
        try {
            canvas.scale(f3, f4);
            canvas.translate(f / f3, -f2 / f3);
            // rings is null until loading succeeds, and then nothing is drawn.
            OrbitPath[] rings = this.rings;
            if (rings != null) {
                for (OrbitPath orbitPath : rings) {
                    try {
                        Path path = z ? orbitPath.getFrontPath() : orbitPath.getBackPath();
                        canvas.drawPath(path, paint);
                    } catch (Exception unused) {
                        // a ring that fails to draw is skipped
                    }
                }
            }
        } finally {
            // Restoring in finally undoes the scale and flip even when drawing throws.
            canvas.restore();
        }
    }
}
