/*
 * Draws a zoomable, optionally rotated view of a planet with its moons and their orbits, and opens
 * info dialogs for tapped bodies. Context callbacks and each onDraw call updateModel, which hands
 * the frame size and centre to modelUpdater; onDraw then reads the OrbitPathBuilder it caches and
 * paints in depth order: the back parts of orbits and the moons with z above zero, then the
 * planet, then the front parts and the remaining moons. Every drawn body is registered in
 * touchHandler, whose regions are cleared each frame and whose transform follows the canvas, so
 * onTouchEvent can map a down event to a body.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.R;
import at.mivania.android.planets.gui.moons.MoonsActivity2;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import smp.CommonUtils;

public final class MoonsView extends BaseCanvasView implements BodyContextListener, Holder {
   public final AppViewModel modelUpdater;
   /**
    * Two status texts filled by updateStatusLines; empty entries are not drawn, and when both are
    * empty the info box is skipped.
    */
   public final String[] statusLines;
   public final float baseScale;
   public final float minMoonScale;
   public final float maxMoonScale;
   /**
    * orbitsScale multiplies the planet radius to give the orbit frame radius; while it equals
    * baseScale, the zoom passed to the Geometry scale functions is the plain scaler zoom.
    */
   public float orbitsScale;
   public float moonsScale;
   public float planetScale;
   public ModelProvider provider;
   public BodyContext timeSource;
   public final ZoomScaler scaler;
   public final Paint orbitPaint;
   public int bottomInset;
   /**
    * Reused each frame: onDraw sets its right and bottom to the frame size, and it bounds icon
    * drawing and the painter.
    */
   public final Rect clipRect;
   /**
    * Copy of the scaler matrix plus the view rotation, handed to touchHandler so that touch
    * lookups match the rotated drawing.
    */
   public final Matrix scratchMatrix;
   public final InfoPainter labelRenderer;
   public final TouchRegistry touchHandler;
   public final BooleanStateFlow rotateWithPlanet;
   public final BooleanStateFlow topocentric;
   public Overlay overlay;

   public MoonsView(MoonsActivity2 activity, BodyContext context, AppViewModel modelUpdater) {
      super(activity);
      this.provider = null;
      this.statusLines = new String[]{"", ""};
      this.labelRenderer = new InfoPainter();
      this.labelRenderer.maxLines = 4;
      this.scaler = new ZoomScaler(this, 0.2F, 16.0F);
      this.overlay = null;
      this.rotateWithPlanet = new BooleanStateFlow(Boolean.TRUE);
      this.topocentric = new BooleanStateFlow(Boolean.FALSE);
      this.baseScale = 2.5F;
      this.minMoonScale = 0.4F;
      this.maxMoonScale = 1.0F;
      this.orbitsScale = 2.5F;
      this.moonsScale = 0.4F;
      this.planetScale = 1.0F;
      this.bottomInset = 0;
      this.orbitPaint = new Paint(193);
      this.clipRect = new Rect(0, 0, 0, 0);
      this.scratchMatrix = new Matrix();
      this.timeSource = context;
      this.modelUpdater = modelUpdater;
      this.touchHandler = new TouchRegistry(activity);
      this.setOnApplyWindowInsetsListener(new InsetsListener(0, this));
   }

   /**
    * Draws every moon whose cached state lies on the requested side, so calling it once for each
    * side around the planet gives the right overlap. Bodies with no entry in stateCache are
    * skipped. State x goes through the observer's evaluateForward and y through evaluateBackward
    * to get screen coordinates. The icon is centred there with side 2 * moonRadius, a touch region
    * is registered and a label is queued.
    */
   public static void drawMoons(Rect rect, Canvas canvas, Paint paint, CanvasPainter painter, ZoomScaler scaler,
         ModelProvider provider, OrbitPathBuilder builder, float moonRadius, TouchRegistry touchRegistry, boolean front) {
      if (scaler != null) {
         painter.scale = scaler.getScale();
      }

      // The entry count is read on each pass, so the loop ends at the provider's current size.
      for (int index = 0; ; ++index) {
         PlanetDelegate planetDelegate = (PlanetDelegate) provider;
         if (index >= planetDelegate.delegate.size()) {
            return;
         }

         Body2 body = planetDelegate.delegate.getEntry(index);
         ConcurrentHashMap states = builder.stateCache;
         OrbitObserver observer = builder.observer;
         OrbitalState state = (OrbitalState) states.get(body);
         // bodies with z <= 0 are drawn in the front pass, the others behind the planet
         if (state != null && front == state.z <= 0.0) {
            float x = (float) observer.evaluateForward(state.x);
            float y = (float) observer.evaluateBackward(state.y);
            if (touchRegistry != null) {
               touchRegistry.register(body, x, y);
            }

            PlanetIcons.ensureLoaded(body);
            float size = moonRadius * 2.0F;
            PlanetRenderer.drawIcon(rect, canvas, paint, planetDelegate.iconAt(planetDelegate.delegate.indexOf(body)), x, y, size, size);
            painter.addLabel(x, y, body.getLabel());
         }
      }
   }

   /**
    * Example: at zoom 2 with the default scales, 2 * 2.5 / 2.5 = 2 is passed to Geometry.moonScale
    * and the result is multiplied by 0.4.
    */
   private float getMoonsScaleFactor() {
      return Geometry.moonScale(this.getScale() * this.orbitsScale / this.baseScale) * this.moonsScale;
   }

   private float getOrbitsScaleFactor() {
      return this.orbitsScale;
   }

   /**
    * Takes the same zoom argument as the moon factor, weighted by planetScale, which is 1.0 by
    * default.
    */
   private float getPlanetScaleFactor() {
      return Geometry.planetScale(this.getScale() * this.orbitsScale / this.baseScale) * this.planetScale;
   }

   /**
    * Moon radius before orbitsScale is applied; onDraw multiplies that in.
    */
   private double getRadMoon() {
      return this.getRadPlanet() * (double) this.getMoonsScaleFactor();
   }

   /**
    * Base radius from the smaller screen side, independent of zoom: a 1080 x 2340 display gives
    * 1080 / 56 ≈ 19.3 px.
    */
   private double getRadPlanet() {
      DisplayMetrics metrics = DisplayUtils.getDisplayMetrics(this.getContext());
      return (double) Math.min(metrics.widthPixels, metrics.heightPixels) / 56.0;
   }

   private float getScale() {
      return this.scaler.getScale();
   }

   /**
    * Draws nothing when the showOrbitsOfMoons preference is off, and it is on by default. The back
    * pass strokes every cached orbit, whole when unsplit or its back part when split, so unsplit
    * orbits always sit behind the moons. Bodies with no cached path are skipped.
    */
   public final void drawOrbits(Canvas canvas, Paint paint, OrbitPathBuilder builder, boolean front) {
      if (((SharedPreferences) AppPrefs.getFallbackInstance().prefs).getBoolean("showOrbitsOfMoons", true)) {
         Iterator iterator = ((List) builder.bodies).iterator();

         while (iterator.hasNext()) {
            OrbitingBody body = (OrbitingBody) iterator.next();
            float strokeWidth = Geometry.strokeWidth(this.getContext(), this.getScale());
            OrbitPath orbitPath = (OrbitPath) builder.orbitCache.get(body);
            // the front pass only draws the front part of split orbits
            if (!front || (orbitPath != null && orbitPath.isSplit())) {
               Path path;
               if (orbitPath != null) {
                  if (!orbitPath.isSplit()) {
                     path = orbitPath.fullPath();
                  } else if (front) {
                     path = orbitPath.frontPath();
                  } else {
                     path = orbitPath.backPath();
                  }
               } else {
                  path = null;
               }

               if (path != null) {
                  paint.setAntiAlias(true);
                  paint.setStyle(Paint.Style.STROKE);
                  paint.setColor(Color.argb(255, 96, 96, 108));
                  paint.setStrokeWidth(strokeWidth);
                  canvas.drawPath(path, paint);
                  // The paint is shared with icon drawing in drawMoons, so the stroke width is
                  // reset after each orbit.
                  paint.setStrokeWidth(0.0F);
               }
            }
         }
      }
   }

   /**
    * A reset forces the model to be rebuilt, whereas onContextChanged and refresh pass force
    * false.
    */
   @Override
   public final void onContextReset(BodyContext context) {
      this.timeSource = context;
      this.updateModel(true);
   }

   public final String getLocalizedString(int resId) {
      return this.getContext().getString(resId);
   }

   public final boolean isTopocentric() {
      return (Boolean) this.topocentric.get();
   }

   /**
    * Picks texts by the ordinal of the central body from getCache. Ordinals 4 and 5 give a heading
    * with the topocentric or geocentric mode and a second line whose resource also depends on the
    * mode; they differ only in the heading resource. Any other ordinal blanks both lines, so
    * onDraw shows no info box.
    */
   public final void updateStatusLines() {
      int ordinal = ((PlanetDelegate) this.provider).delegate.getCache().ordinal();
      int satellitesLine = R.string.smv1a;
      String[] lines = this.statusLines;
      if (ordinal != 4) {
         if (ordinal != 5) {
            lines[1] = "";
            lines[0] = "";
            return;
         }
         lines[0] = new StringBuilder().append(this.getLocalizedString(R.string.smv0)).append(": ")
               .append(this.isTopocentric() ? this.getLocalizedString(R.string.topocentric) : this.getLocalizedString(R.string.geocentric)).toString();
         lines[1] = new StringBuilder("").append(this.getLocalizedString(this.isTopocentric() ? R.string.pmv1a : satellitesLine)).append("").toString();
         return;
      }
      lines[0] = new StringBuilder().append(this.getLocalizedString(R.string.pmv0)).append(": ")
            .append(this.isTopocentric() ? this.getLocalizedString(R.string.topocentric) : this.getLocalizedString(R.string.geocentric)).toString();
      lines[1] = new StringBuilder("").append(this.getLocalizedString(this.isTopocentric() ? R.string.pmv1a : satellitesLine)).append("").toString();
   }

   /**
    * Does nothing before layout or without a provider. The height excludes bottomInset and the
    * frame centre sits at half the width and height: 1080 x 2000 with an inset of 100 gives a
    * centre of (540, 950) and a radius of getRadPlanet() * orbitsScale. Exceptions are logged and
    * dropped, so a failed update never reaches the callers.
    */
   public final void updateModel(boolean force) {
      try {
         if (this.provider != null) {
            int width = this.getWidth();
            int height = this.getHeight() - this.bottomInset;
            if (width > 0 && height > 0) {
               this.modelUpdater.updateMode(((PlanetDelegate) this.provider).delegate.getCache(), this.timeSource,
                     new OrbitFrame(width / 2.0, height / 2.0, this.getRadPlanet() * this.getOrbitsScaleFactor()),
                     new TaskDispatcher(10, this), width, height, force);
            }
         }
      } catch (Exception e) {
         Log.e("MoonsView2", "updateModel", e);
      }
   }

   public ModelProvider getProvider() {
      return this.provider;
   }

   /**
    * Reports the step size from OrbitPathBuilder.computeStepSize for the current view size.
    */
   @Override
   public float getRad() {
      return (float) OrbitPathBuilder.computeStepSize(this.getContext(), this.getWidth(), this.getHeight());
   }

   @Override
   public Scaler getScaler() {
      return this.scaler;
   }

   @Override
   public View getView() {
      return this;
   }

   @Override
   public final void onContextChanged(BodyContext context) {
      this.timeSource = context;
      this.updateModel(false);
   }

   @Override
   public final void refresh() {
      this.updateModel(false);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // Nothing is drawn until a provider is set; the model is refreshed without force before each
      // frame.
      if (this.provider != null) {
         this.updateModel(false);
         ZoomScaler scaler = this.scaler;
         if (scaler != null) {
            canvas.save();
            // Everything below is drawn through the scaler matrix; the matching restore is at the
            // end.
            canvas.concat((Matrix) scaler.matrix);
         }

         // The builder can be null until modelUpdater has produced one, and then only the overlay
         // callback runs.
         OrbitPathBuilder builder = (OrbitPathBuilder) this.modelUpdater.getOrCreateCache().getValue();
         if (builder != null) {
            // startIndex and stepCount serve as the frame width and height for the centre, the
            // clip rect and the info box.
            int width = builder.startIndex;
            int height = builder.stepCount;
            TouchRegistry touchRegistry = this.touchHandler;
            // Regions from the previous frame are cleared, so only bodies drawn now can be tapped.
            if (touchRegistry != null) {
               ((ConcurrentHashMap) touchRegistry.regions).clear();
            }

            float centerX = (float) width / 2.0F;
            float centerY = (float) height / 2.0F;
            Rect rect = this.clipRect;
            rect.right = width;
            rect.bottom = height;
            InfoPainter labels = this.labelRenderer;
            labels.lines.clear();
            boolean hasLines = false;

            for (int index = 0; index < this.statusLines.length; ++index) {
               if (!this.statusLines[index].isEmpty()) {
                  labels.addLine(this.statusLines[index]);
                  hasLines = true;
               }
            }

            // The info box is drawn before any rotation, so it stays aligned with the screen.
            if (hasLines) {
               labels.draw(canvas, width, height);
            }

            Matrix scalerMatrix = (Matrix) scaler.matrix;
            Matrix matrix = this.scratchMatrix;
            // Receives the same rotation as the canvas below, for touch mapping.
            matrix.set(scalerMatrix);
            CanvasPainter painter = new CanvasPainter(canvas, null, rect);
            // Rotation needs a status from getStatus; without one, the frame stays unrotated.
            if ((Boolean) this.rotateWithPlanet.get()) {
               OrbitModel status = ((PlanetDelegate) this.provider).delegate.getStatus(this.timeSource);
               if (status != null) {
                  double rotationOffset;
                  // In topocentric mode the parallactic angle at the device location is
                  // subtracted; any failure, such as a null location, falls back to 0.
                  if ((Boolean) this.topocentric.get()) {
                     try {
                        Location location = PlanetsApp.getInstance().getLocation();
                        AbstractObserver observerAt = ((PlanetDelegate) this.provider).delegate.getCache()
                              .createObserver(this.timeSource, location.getLongitude(), location.getLatitude());
                        OrbitalState position = observerAt.getCachedObservedPosition();
                        OrbitalState reference = observerAt.getReferencePosition();
                        rotationOffset = MapEvent.parallacticAngle(Math.toRadians(location.getLatitude()), position.latitude, reference.longitude);
                     } catch (Exception e) {
                        rotationOffset = 0.0;
                     }
                  } else {
                     rotationOffset = 0.0;
                  }

                  // Negated so that the canvas turns against the status angle; the canvas and the
                  // matrix both rotate about the frame centre.
                  float angle = -(float) Math.toDegrees(status.getAngle() - rotationOffset);
                  canvas.rotate(angle, centerX, centerY);
                  matrix.preRotate(angle, centerX, centerY);
                  // Example: a normalized angle of 200° gives a label rotation of 180, while 45°
                  // gives 0.
                  double degrees = CommonUtils.toDegrees360(status.getAngle() - rotationOffset);
                  // keeps the labels upright
                  painter.rotation = degrees > 90.0 && degrees < 270.0 ? 180.0F : 0.0F;
               }
            }

            this.touchHandler.transform = matrix;
            // The planet radius is scaled by both orbitsScale and the zoom-dependent planet
            // factor; moons only get orbitsScale on top of getRadMoon.
            float planetRadius = (float) this.getRadPlanet() * this.getOrbitsScaleFactor() * this.getPlanetScaleFactor();
            float moonRadius = (float) this.getRadMoon() * this.getOrbitsScaleFactor();
            Paint paint = this.orbitPaint;
            this.drawOrbits(canvas, paint, builder, false);
            drawMoons(this.clipRect, canvas, paint, painter, scaler, this.provider, builder, moonRadius, this.touchHandler, false);
            ModelProvider provider = this.provider;
            BodyContext context = this.timeSource;
            List bodies = builder.bodies;
            OrbitObserver observer = builder.observer;
            PlutoMoon charon = PlutoMoon.CHARON;
            float[] planetOffset;
            OrbitalState charonState;
            // with Charon shown, the planet is drawn shifted against Charon's position
            if (bodies.contains(charon) && (charonState = builder.ephemeris.create(context, charon)) != null) {
               // Here d = |(x, y)| and offset = (mC + mP) * d / mP - d = d * mC / mP. The planet
               // goes to -(x, y) * mC / mP, the point that keeps the two masses' centre at the
               // origin for Charon at (x, y). Example: d = 20000 with mC / mP = 0.12 gives an
               // offset of 2400, opposite Charon.
               double x = charonState.x;
               double y = charonState.y;
               double distance = Math.sqrt(y * y + x * x);
               double charonValue = charon.getConstant("massInKg").doubleValue();
               double plutoMass = Planet.PLUTO.getMass();
               double offset = (charonValue + plutoMass) * distance / plutoMass - distance;
               planetOffset = new float[]{(float) observer.evaluateForward(-x * offset / distance),
                     (float) observer.evaluateBackward(-y * offset / distance)};
            } else {
               planetOffset = null;
            }

            float planetX;
            if (planetOffset == null) {
               planetX = centerX;
            } else {
               planetX = planetOffset[0];
            }

            float planetY;
            if (planetOffset == null) {
               planetY = centerY;
            } else {
               planetY = planetOffset[1];
            }

            Drawable drawable = provider.getPlanetDrawable(context);
            float size = planetRadius * 2.0F;
            PlanetRenderer.drawDrawable(this.clipRect, canvas, paint, drawable, planetX, planetY, size, size);
            RouteSource source = ((PlanetDelegate) provider).delegate;
            painter.addLabel(planetX, planetY, source.getCache().getLabel());
            // The planet's touch region is registered at the frame centre.
            this.touchHandler.register(source.getCache(), centerX, centerY);
            this.drawOrbits(canvas, paint, builder, true);
            drawMoons(this.clipRect, canvas, paint, painter, scaler, this.provider, builder, moonRadius, this.touchHandler, true);
            // Called once, after the back moons, the planet and the front moons have all queued
            // labels.
            painter.flush();
         }

         // The overlay is notified after every frame that has a provider, even when no builder is
         // ready yet.
         Overlay overlay = this.overlay;
         if (overlay != null) {
            overlay.onDrawn();
         }

         if (scaler != null) {
            canvas.restore();
         }
      }
   }

   /**
    * The scaler sees every event first, and only a down action (0) triggers a hit test against
    * touchHandler's regions. A star opens the star dialog and any other body opens an info section
    * for the current time, only when the context unwraps to a HostActivity. Always returns true so
    * the view keeps receiving the rest of the gesture.
    */
   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      ZoomScaler scaler = this.scaler;
      if (scaler != null) {
         scaler.handleTouch(event);
      }

      if (event.getActionMasked() == 0) {
         float x = event.getX();
         float y = event.getY();
         CelestialBody5 body = (CelestialBody5) this.touchHandler.findAt(x, y);
         if (body != null) {
            Context context = ContextUtils.unwrapActivity(this.getContext());
            if (context instanceof HostActivity) {
               HostActivity activity = (HostActivity) context;
               if (body instanceof Star) {
                  AppUtils.showStarInfoDialog(activity, (Star) body);
               } else {
                  BodyInfoSection.showBodyInfo(activity, body, this.timeSource.getTime().toCalendar());
               }
            }
         }
      }

      return true;
   }
}
