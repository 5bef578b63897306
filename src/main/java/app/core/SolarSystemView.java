/*
 * Android view that draws a top-down map of a chosen planet group around the Sun and opens info
 * for a body the user taps. Each onDraw first has updateModel send a fresh projection request to
 * the shared AppViewModel, then reads whatever OrbitPathBuilder the store's cache holds. Under the
 * ZoomScaler matrix it draws, in order, the axes and season labels, an AU scale, the Sun direction
 * line, the Sun, the orbits and the bodies. Every drawn body is recorded in the HitTester, which
 * onTouchEvent queries on ACTION_DOWN. Until planetGroup is set, nothing beyond the base view is
 * drawn.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import at.mivania.android.planets.R;
import at.mivania.android.planets.gui.solarSystem.SolarSystemActivity2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class SolarSystemView extends BaseView implements ModelListener, ScalableView {
    /**
     * Bodies left out of the model, the orbits and the icons; null means no body is hidden.
     */
    public Set hiddenBodies = null;
    public final AppViewModel modelStore;
    public BodyContext solarSystem;
    /**
     * Group to show; while it is null, updateModel returns at once and onDraw only runs the base
     * drawing.
     */
    public PlanetGroup planetGroup = null;
    /**
     * Zoom state built with 0.1 and 16; its target matrix is concatenated onto the canvas while
     * drawing and passed along with hit positions.
     */
    public final ZoomScaler scaler = new ZoomScaler(this, 0.1F, 16.0F);
    public Overlay overlay = null;
    /**
     * Pixels subtracted from the view height when the model is sized.
     */
    public int viewOffset;
    public InfoPainter infoPainter = null;
    /**
     * When true, onDraw writes the group name through InfoPainter after the zoom transform is
     * restored.
     */
    public boolean showInfo = false;
    /**
     * Scratch rect reused every frame to measure text.
     */
    public final Rect textBounds;
    public final Paint paint;
    /**
     * The model rectangle: its right and bottom edges are reset from the cached model each frame,
     * and its left and top stay 0.
     */
    public final Rect viewRect;
    /**
     * Holds the positions of drawn bodies for tap lookup; it is cleared each frame before
     * redrawing.
     */
    public final HitTester hitTester;

    public SolarSystemView(SolarSystemActivity2 activity, BodyContext solarSystem, AppViewModel modelStore) {
        super(activity);
        this.textBounds = new Rect();
        this.paint = new Paint(193);
        this.viewRect = new Rect(0, 0, 0, 0);
        this.solarSystem = solarSystem;
        this.modelStore = modelStore;
        this.hitTester = new HitTester(activity);
        this.setOnApplyWindowInsetsListener(new InsetsListener(2, this));
    }

    /**
     * Strokes the cached orbit path of one body and does nothing when either the OrbitPath or its
     * Path is null. A Planet shown in any group other than inner, outer or all planets gets a
     * dashed special color; every other orbit is a solid grey.
     */
    public static void drawOrbit(Canvas c, Paint p, PlanetGroup group, float strokeWidth, OrbitTarget el, OrbitPath cOr) {
        Path p2 = null;
        if (cOr != null) {
            p2 = cOr.getPath();
        }

        if (p2 != null) {
            p.setAntiAlias(true);
            p.setStyle(Paint.Style.STROKE);
            Integer by = null;
            if (group != PlanetGroup.INNERPLANETS && group != PlanetGroup.OUTERPLANETS && group != PlanetGroup.ALLPLANETS && el instanceof Planet) {
                by = -10460929;
            }

            p.setColor(by == null ? Color.argb(255, 96, 96, 108) : by);
            if (by != null) {
                DashPathEffect dpe = new DashPathEffect(new float[]{4.0F, 4.0F}, 0.0F);
                p.setPathEffect(dpe);
            }

            p.setStrokeWidth(strokeWidth);
            c.drawPath(p2, p);
            // Width and effect are reset because the caller keeps using this same Paint
            // afterwards.
            p.setStrokeWidth(0.0F);
            p.setPathEffect(null);
        }

    }

    /**
     * Projects each visible body's cached 2D state to the screen, draws its icon, adds its label,
     * and registers it for hit testing; next to Earth it may also draw the Moon. ci counts visible
     * bodies only, including those without a cached state, and serves as the index into an
     * OrbitBuffer's projections. painter may be null; a null reso means no zoom, so icons use
     * scale 1 and positions are registered as they are.
     */
    public static void drawBodies(Rect viewRect, Canvas c, Paint paint, CanvasPainter painter, ZoomScaler reso, OrbitPathBuilder cModel, HitTester hitTester, float size, Set hiddenBodies) {
        if (reso != null && painter != null) {
            painter.scale = reso.getScale();
        }

        List bodies = cModel.bodies;
        OrbitObserver observer = cModel.observer;
        BodyContext solarSystem = cModel.epoch;
        ConcurrentHashMap orbits = cModel.stateCache;
        int ci = -1;
        Iterator bodyIterator = bodies.iterator();

        bodyLoop:
        while (bodyIterator.hasNext()) {
            OrbitTarget el = (OrbitTarget) bodyIterator.next();
            if (hiddenBodies == null || !hiddenBodies.contains(el)) {
                ++ci;
                OrbitalState oEl2D = (OrbitalState) orbits.get(el);
                if (oEl2D != null) {
                    double theta = oEl2D.x;
                    float xpos;
                    // Any exception falls back to the observer's shared projection. That includes
                    // a failed cast when the observer is not an OrbitBuffer and an index beyond
                    // the projections array.
                    try {
                        xpos = (float) ((OrbitBuffer) observer).projections[ci].evaluateForward(theta);
                    } catch (Exception e) {
                        xpos = (float) observer.evaluateForward(theta);
                    }

                    // The y position uses evaluateBackward on the second coordinate, with the same
                    // fallback.
                    double omega = oEl2D.y;
                    float ypos;
                    try {
                        ypos = (float) ((OrbitBuffer) observer).projections[ci].evaluateBackward(omega);
                    } catch (Exception e) {
                        ypos = (float) observer.evaluateBackward(omega);
                    }

                    // With a zoom, the position is registered together with the scaler matrix;
                    // otherwise it is registered as is.
                    if (hitTester != null) {
                        if (reso != null) {
                            hitTester.addTransformed((Matrix) reso.target, el, xpos, ypos);
                        } else {
                            hitTester.add(el, xpos, ypos);
                        }
                    }

                    float pScale = reso != null ? Geometry.iconScale(reso.getScale()) : 1.0F;
                    int iconId = PlanetIcons.iconFor(el);
                    // Saturn uses its own icon size, and every other body borrows the Mars size,
                    // scaled by the zoom factor and size.
                    float pWidth = (el == Planet.SATURN ? PlanetRenderer.widthOf(CelestialBody.SATURN) : PlanetRenderer.widthOf(CelestialBody.MARS)) * pScale * size;
                    float pHeight = (el == Planet.SATURN ? PlanetRenderer.heightOf(CelestialBody.SATURN) : PlanetRenderer.heightOf(CelestialBody.MARS)) * pScale * size;
                    PlanetRenderer.drawIcon(viewRect, c, paint, iconId, xpos, ypos, pWidth, pHeight);
                    if (painter != null) {
                        painter.addLabel(xpos, ypos, el.getLabel());
                    }
                }

                // This check runs after Earth's icon is drawn; continue bodyLoop moves on to the
                // next body, so leaving here skips only the Moon.
                if (el == Planet.EARTH && oEl2D != null) {
                    // the moon is only drawn when every shown body is an inner planet
                    for (OrbitTarget b : (List<OrbitTarget>) cModel.bodies) {
                        if (b != Planet.MERCURY && b != Planet.VENUS && b != Planet.EARTH && b != Planet.MARS) {
                            continue bodyLoop;
                        }
                    }

                    // The preference defaults to 1, so the Moon shows unless it is set to 0.
                    if (AppPrefs.getFallbackInstance().getInt("showMoonWithInnerPlanets", 1) != 0) {
                        OrbitalState oEl = oEl2D;
                        CelestialBody4 el2 = MoonBody2.getInstance().getOrbitalElements(solarSystem);
                        double t = solarSystem.getDate().getJulianDay();
                        // The Moon's position is Earth's state plus the Moon's first orbit
                        // position at the model's Julian day, scaled by 57.5.
                        OrbitalState oEl2d = oEl.plus(el2.orbit.positionsAt(t, 0.0D)[0].scale(57.5D));
                        double theta = oEl2d.x;
                        float pScale = reso != null ? Geometry.iconScale(reso.getScale()) : 1.0F;
                        // Uses the observer's shared projection directly, never a per-body one.
                        float xpos = (float) observer.evaluateForward(theta);
                        double omega = oEl2d.y;
                        float ypos = (float) observer.evaluateBackward(omega);
                        // The Moon is drawn at half the Mars icon size.
                        PlanetRenderer.drawIcon(viewRect, c, paint, R.drawable.moon3, xpos, ypos, PlanetRenderer.widthOf(CelestialBody.MARS) * pScale / 2.0F * size, PlanetRenderer.heightOf(CelestialBody.MARS) * pScale / 2.0F * size);
                        if (hitTester != null) {
                            if (reso != null) {
                                hitTester.addTransformed((Matrix) reso.target, MoonBody2.getInstance(), xpos, ypos);
                            } else {
                                hitTester.add(MoonBody2.getInstance(), xpos, ypos);
                            }
                        }
                    }
                }
            }
        }

        // Labels are flushed once, after every body has been added.
        if (painter != null) {
            painter.flush();
        }

    }

    /**
     * Returns a new mutable list of the group's planets with each excluded body removed. remove
     * drops only the first occurrence, and excludes that are not in the group change nothing.
     */
    public static LinkedList planetsOf(PlanetGroup group, Set excludes) {
        LinkedList planets = new LinkedList(Arrays.asList(group.getPlanets(false)));
        if (excludes != null) {
            Iterator excludeIterator = excludes.iterator();

            while (excludeIterator.hasNext()) {
                OrbitTarget el = (OrbitTarget) excludeIterator.next();
                planets.remove(el);
            }
        }
        return planets;
    }

    /**
     * Builds the projection for the group. All planets use an OrbitBuffer; any other group uses a
     * PlanetProjection whose extent max is the largest outer orbit distance among its counted
     * objects, possibly raised by a percentage margin. The group's full list sets max, not the
     * filtered one, so hidden bodies still count.
     */
    public static PlanetProjection createModel(PlanetGroup group, BodyContext solarSystem, Context c, int w, int h, Set excludes) {
        LinkedList planets = planetsOf(group, excludes);
        if (group == PlanetGroup.ALLPLANETS) {
            double size = PlanetProjection.computeSize(c, w, h);
            return new OrbitBuffer(planets, solarSystem, w, h, size);
        } else {
            double size = PlanetProjection.computeSize(c, w, h);
            FilterOption[] options = group.getPlanets(false);
            double frac = 0.0D;
            // The first object seeds max with no filtering, so the group must hold at least one
            // object; the loop starts at index 1.
            double max = options[0].getOrbitalElements(solarSystem).orbit.getOuterDistance();

            for (int n = 1; n < options.length; ++n) {
                // Objects that fail this filter neither raise max nor add a margin. In CENTAURS
                // only Neptune counts, ASTEROIDBELT drops Jupiter, SEDNOIDS and SDOS drop the
                // listed names, and 1996 TL66 is dropped in every group.
                if ((group != PlanetGroup.CENTAURS || options[n] == Planet.NEPTUNE)
                        && (group != PlanetGroup.ASTEROIDBELT || options[n] != Planet.JUPITER)
                        && (group != PlanetGroup.SEDNOIDS || !options[n].getName().equals("Leleakuhonua")
                        && !options[n].getName().equals("Sedna") && !options[n].getName().equals("2013 SY99")
                        && !options[n].getName().equals("2013 FT28") && !options[n].getName().equals("2014 FE72"))
                        && (group != PlanetGroup.SDOS || !options[n].getName().equals("Ceto"))
                        && !options[n].getName().equals("1996 TL66")) {
                    // In TNOS, an object reaching 75 or more is kept out of max but brings a 45
                    // percent margin; in OUTERPLANETS, Pluto is likewise kept out but brings 5
                    // percent.
                    boolean mayBeSednoidTNO = group == PlanetGroup.TNOS && options[n].getOrbitalElements(solarSystem).orbit.getOuterDistance() >= 75.0D;
                    boolean isPluto = group == PlanetGroup.OUTERPLANETS && (options[n] == Planet.PLUTO || options[n].getName().equals("Pluto"));
                    if (options[n].getOrbitalElements(solarSystem).orbit.getOuterDistance() > max && !isPluto && !mayBeSednoidTNO) {
                        max = options[n].getOrbitalElements(solarSystem).orbit.getOuterDistance();
                    }

                    // frac only ever rises: 45 replaces any smaller value, and Pluto's 5 applies
                    // only while frac is below 5.
                    if (mayBeSednoidTNO && frac < 45.0D || isPluto && frac < 5.0D) {
                        frac = mayBeSednoidTNO ? 45.0D : 5.0D;
                    }
                }
            }

            // For example, max 40 with frac 45 becomes 40 × 1.45 = 58.
            if (frac > 0.1D) {
                max *= frac / 100.0D + 1.0D;
            }

            return new PlanetProjection(planets, solarSystem, w, h, size, max);
        }
    }

    /**
     * Creates the painter on first use with position 4 and then reuses it.
     */
    private InfoPainter getInfoPainter() {
        if (this.infoPainter == null) {
            InfoPainter p = new InfoPainter();
            p.position = 4;
            this.infoPainter = p;
        }

        return this.infoPainter;
    }

    private float getScale() {
        return this.scaler.getScale();
    }

    /**
     * Both setters store the new context and rebuild; setModel passes canWait true, while
     * updateContext and refresh pass false.
     */
    @Override
    public final void updateContext(BodyContext solarSystem) {
        this.solarSystem = solarSystem;
        this.updateModel(false);
    }

    @Override
    public final void setModel(BodyContext solarSystem) {
        this.solarSystem = solarSystem;
        this.updateModel(true);
    }

    @Override
    public final void refresh() {
        this.updateModel(false);
    }

    /**
     * Sends the visible planet list, the context and a new projection sized to the view minus
     * viewOffset to the model store. Nothing is sent while no group is set or while the usable
     * width or height is not positive, as before layout. Any exception is logged and swallowed, so
     * the onDraw that calls this keeps going.
     */
    public final void updateModel(boolean canWait) {
        try {
            if (this.planetGroup != null) {
                int w = this.getWidth();
                int h = this.getHeight() - this.viewOffset;
                if (w > 0 && h > 0) {
                    this.modelStore.updateRoute(planetsOf(this.planetGroup, this.hiddenBodies), this.solarSystem, createModel(this.planetGroup, this.solarSystem, this.getContext(), w, h, this.hiddenBodies), w, h, canWait);
                }
            }
        } catch (Exception e) {
            Log.e("SolarSystemView2", "updateModel", e);
        }

    }

    /**
     * Step size comes from the full view size, not reduced by viewOffset.
     */
    @Override
    public final float getRad() {
        return (float) OrbitPathBuilder.computeStepSize(this.getContext(), this.getWidth(), this.getHeight());
    }

    @Override
    public final Scaler getScaler() {
        return this.scaler;
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public final void onDraw(Canvas c) {
        super.onDraw(c);
        if (this.planetGroup != null) {
            // Every frame asks for a rebuild with canWait false and then reads the store's cached
            // value. If that value is null, only the overlay callback and the info text run.
            this.updateModel(false);
            ZoomScaler reso = this.scaler;
            if (reso != null) {
                // The zoom matrix covers everything up to the restore after the overlay callback.
                c.save();
                c.concat((Matrix) reso.target);
            }

            OrbitPathBuilder cOrbitModel = (OrbitPathBuilder) this.modelStore.getOrCreateCache().getValue();
            if (cOrbitModel != null) {
                OrbitObserver observer = cOrbitModel.observer;
                // The model's startIndex and stepCount serve as the drawing width and height here.
                int w = cOrbitModel.startIndex;
                int h = cOrbitModel.stepCount;
                // Positions from the previous frame are cleared, so taps only hit bodies drawn in
                // this frame.
                if (this.hitTester != null) {
                    ((ConcurrentHashMap) this.hitTester.positions).clear();
                }

                Rect viewRect = this.viewRect;
                viewRect.right = w;
                viewRect.bottom = h;
                PlanetGroup planetGroup = this.planetGroup;
                // A scale bar is drawn for every group except all planets; for Sednoids its
                // offsets are negated, so it extends left of the centre.
                boolean showScales = planetGroup != PlanetGroup.ALLPLANETS;
                boolean isSednoids = planetGroup == PlanetGroup.SEDNOIDS;
                float maxX = observer.getMaxDistance().floatValue();
                // Tick spacing grows with the largest distance. Above 150, maxX/5 is truncated and
                // rounded down to a multiple of 25: maxX 700 gives 140, then 125.
                float tickDistance;
                if (maxX < 2.0F) {
                    tickDistance = 0.5F;
                } else if (maxX < 6.0F) {
                    tickDistance = 1.0F;
                } else if (maxX < 40.0F) {
                    tickDistance = 5.0F;
                } else if (maxX < 60.0F) {
                    tickDistance = 10.0F;
                } else if (maxX < 80.0F) {
                    tickDistance = 15.0F;
                } else if (maxX < 150.0F) {
                    tickDistance = 20.0F;
                } else {
                    tickDistance = (float) ((int) (maxX / 5) / 25) * 25;
                }

                boolean landscape = w > h;
                // Landscape adds ticks: from 2 up to 5 it shows 4 instead of 3, and from 40 up it
                // shows 7 instead of 5.
                int tickCount;
                if (maxX < 2.0F) {
                    tickCount = 3;
                } else if (maxX < 5.0F) {
                    tickCount = landscape ? 4 : 3;
                } else if (maxX < 40.0F) {
                    tickCount = 6;
                } else {
                    tickCount = landscape ? 7 : 5;
                }

                // The Sun sits at the centre of the model rectangle.
                float cx = (float) w / 2.0F;
                float cy = (float) h / 2.0F;
                float d = this.getContext().getResources().getDisplayMetrics().density;
                // Dividing by the zoom scale counters the zoom matrix already applied to the
                // canvas.
                float tickLen = 5.0F * d / this.getScale();
                float tickWeight = Geometry.textScale(this.getScale()) * tickLen;
                float lineWidth = Geometry.lineWidth(this.getContext(), this.getScale());
                Paint p = this.paint;
                p.setColor(-7829368);
                p.setStyle(Paint.Style.STROKE);
                // Dashed axes run through the centre, with dash and gap both one line width.
                DashPathEffect dashEffect = new DashPathEffect(new float[]{lineWidth, lineWidth}, 0.0F);
                p.setPathEffect(dashEffect);
                p.setStrokeWidth(lineWidth);
                c.drawLine(cx, 0.0F, cx, (float) h, p);
                c.drawLine(0.0F, cy, (float) w, cy, p);
                // Width and effect are reset before the text, which is drawn with fill-and-stroke.
                p.setStrokeWidth(0.0F);
                p.setPathEffect(null);
                p.setStyle(Paint.Style.FILL_AND_STROKE);
                float drawScaledTextSize = AppPrefs.getFallbackInstance().getFontSizePx(this.getContext()) / this.getScale();
                p.setTextSize(Geometry.textScale(this.getScale()) * drawScaledTextSize);
                p.setTextAlign(Paint.Align.CENTER);
                Context context = this.getContext();
                String y = context.getString(R.string.juneSolstice);
                float a_bottom = p.getFontMetrics().bottom;
                // The June solstice label sits at the bottom centre, lifted by the font's bottom
                // metric so descenders stay inside.
                c.drawText(y, cx, (float) h - a_bottom, p);
                String x = context.getString(R.string.juneSolstice);
                Rect bounds = this.textBounds;
                // Only the first two characters are measured, so these strings need at least two.
                // Their height sets the top label's baseline and the right label's inward shift.
                p.getTextBounds(x, 0, 2, bounds);
                c.save();
                float number = DimensUtils.dpToPx(context, 1.0F);
                c.translate(number, 0.0F);
                // The March equinox label is rotated 90 degrees about the left edge's midpoint,
                // after a 1 dp shift inward.
                c.rotate(90.0F, 0.0F, cy);
                c.drawText(context.getString(R.string.marchEquinox), 0.0F, cy, p);
                c.restore();
                c.drawText(context.getString(R.string.decemberSolstice), cx, (float) bounds.height(), p);
                c.save();
                c.translate((float) -bounds.height(), 0.0F);
                // The September equinox label rotates about the right edge's midpoint and is
                // shifted left by the measured text height.
                c.rotate(90.0F, (float) w, cy);
                c.drawText(context.getString(R.string.septemberEquinox), (float) w, cy, p);
                c.restore();
                if (showScales) {
                    // maxPathProjDist - cx is the pixel offset for maxX, so value × offset / maxX
                    // turns a distance into pixels from the centre. For example, maxX 20 projected
                    // 300 px right of centre with spacing 5 places the ticks 75 px apart.
                    float maxPathProjDist = (float) observer.evaluateForward((double) maxX);
                    float scale = tickDistance * (maxPathProjDist - cx) / maxX * (isSednoids ? -1.0F : 1.0F);
                    float endX = cx + scale;
                    // The bar runs from the first tick to the last. Labels get one decimal only
                    // when the whole bar is under 2, as with 3 ticks of 0.5.
                    float scaleLength = tickDistance * (float) tickCount;
                    float lx = cx + scaleLength * (maxPathProjDist - cx) / maxX * (isSednoids ? -1.0F : 1.0F);
                    p.setColor(-256);
                    p.setStrokeWidth(lineWidth);
                    c.drawLine(endX, cy, lx, cy, p);
                    p.setStrokeWidth(0.0F);

                    for (int tick = 1; tick <= tickCount; ++tick) {
                        float value = tickDistance * (float) tick;
                        float tiltedX2 = cx + value * (maxPathProjDist - cx) / maxX * (isSednoids ? -1.0F : 1.0F);
                        p.setStrokeWidth(lineWidth);
                        float tickTop = cy - tickWeight;
                        c.drawLine(tiltedX2, tickTop, tiltedX2, cy + tickWeight, p);
                        p.setStrokeWidth(0.0F);
                        String txt = String.format(scaleLength < 2.0F ? "%.1f" : "%.0f", value);
                        c.drawText(txt, tiltedX2, tickTop - 1.0F, p);
                    }

                    String au = this.getContext().getString(R.string.au);
                    // The unit label reuses bounds, measured from its first two characters, and
                    // sits below the bar's far end.
                    p.getTextBounds(au, 0, 2, bounds);
                    c.drawText(au, lx, cy + tickWeight + (float) bounds.height(), p);
                }

                // The Sun direction angle is the negated sun position at the model's date, negated
                // again. The line extends to the half-diagonal, so it reaches the rectangle's edge
                // in any direction; 800 by 600 gives 500.
                double astroPointAngle = -DimensUtils.sunPosition(cOrbitModel.epoch.getDate().getJulianDay()).times(-1.0D).angle;
                double len = Math.sqrt((double) ((w * w / 4) + (h * h / 4)));
                OrbitalState sunPos = OrbitalState.fromPolar(astroPointAngle, 0.0D, len);
                p.setColor(-10460929);
                DashPathEffect dpe = new DashPathEffect(new float[]{4.0F, 4.0F}, 0.0F);
                p.setPathEffect(dpe);
                float lineWidth1 = Geometry.lineWidth(this.getContext(), this.getScale());
                p.setStrokeWidth(lineWidth1);
                c.drawLine(cx, cy, (float) (cx + sunPos.x), (float) (cy + sunPos.y), p);
                p.setStrokeWidth(0.0F);
                p.setPathEffect(null);
                // This painter collects the labels for the Sun and the bodies, and drawBodies
                // flushes it.
                CanvasPainter painter = new CanvasPainter(c, null, this.viewRect);
                // The Sun icon is square, because both sides use the Sun width.
                float pScale = Geometry.sunScale(this.scaler != null ? this.scaler.getScale() : 1.0);
                float pWidth = PlanetRenderer.widthOf(CelestialBody.SUN) * pScale;
                float pHeight = PlanetRenderer.widthOf(CelestialBody.SUN) * pScale;
                PlanetRenderer.drawIcon(this.viewRect, c, p, R.drawable.sun_nasa, cx, cy, pWidth, pHeight);
                painter.addLabel(cx, cy, CelestialBody.SUN.factory.getLabel());
                if (this.hitTester != null) {
                    if (this.scaler != null) {
                        this.hitTester.addTransformed((Matrix) this.scaler.target, Sun.THE_INSTANCE, cx, cy);
                    } else {
                        this.hitTester.add(Sun.THE_INSTANCE, cx, cy);
                    }
                }

                PlanetGroup orbitGroup = this.planetGroup;
                Set hiddenObjects = this.hiddenBodies;
                if (hiddenObjects != null) {
                    System.out.println(Arrays.toString(hiddenObjects.toArray()));
                }

                // Orbits are drawn before bodies, so the icons paint over them; hidden bodies get
                // neither an orbit nor an icon.
                for (OrbitTarget el : (List<OrbitTarget>) cOrbitModel.bodies) {
                    Set hidden = this.hiddenBodies;
                    if (hidden != null && hidden.contains(el)) {
                        continue;
                    }
                    drawOrbit(c, p, orbitGroup, Geometry.lineWidth(this.getContext(), this.getScale()), el, (OrbitPath) cOrbitModel.orbitCache.get(el));
                }

                drawBodies(this.viewRect, c, p, painter, this.scaler, cOrbitModel, this.hitTester, 1.0F, this.hiddenBodies);
            }

            // The overlay is notified while the zoom matrix is still applied to the canvas.
            if (this.overlay != null) {
                this.overlay.onDrawn();
            }

            if (this.scaler != null) {
                c.restore();
            }

            int width = this.getWidth();
            int height = this.getHeight();
            // The info text is drawn after the restore, so zoom does not affect it.
            if (this.showInfo) {
                InfoPainter painter = this.getInfoPainter();
                painter.lines.clear();
                painter.addLine(this.planetGroup.toString());
                painter.draw(c, width, height);
            }
        }

    }

    /**
     * Every event goes to the zoom handler first, and only ACTION_DOWN is hit-tested against
     * positions recorded in the last onDraw. A star opens the star dialog and any other body opens
     * the body info section, but only when the view sits in a HostActivity. Returning true keeps
     * the rest of the gesture coming to this view.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        if (this.scaler != null) {
            this.scaler.onTouch(e);
        }

        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float tappedX = e.getX();
            float tappedY = e.getY();
            CelestialBody5 tappedBody = (CelestialBody5) this.hitTester.findAt(tappedX, tappedY);
            if (tappedBody != null) {
                Context context = ContextUtils.findActivity(this.getContext());
                if (context instanceof HostActivity) {
                    HostActivity host = (HostActivity) context;
                    if (tappedBody instanceof Star) {
                        AppUtils.showStarInfoDialog(host, (Star) tappedBody);
                    } else {
                        BodyInfoSection.showBodyInfo(host, tappedBody, this.solarSystem.getParameters());
                    }
                }
            }
        }

        return true;
    }

}
