/*
 * Drawable that renders a top-down map of one star's system in this order: a translucent black
 * backdrop, the habitable-zone ring, orbit lines for visible bodies, the star's glow, planet icons
 * with optional labels, and an optional timestamp. The constructor sizes a viewport from the
 * screen and asks OrbitPathBuilder to compute all positions up front. After that, draw only reads
 * the builder's caches, so the map shows the time passed at construction. Labels are collected in
 * a CanvasPainter while recording is enabled and drawn after every icon.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.R;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public final class OrbitMapDrawable extends BaseDrawable {
   public static final int NO_FLAGS = 0;
   public final OrbitPathBuilder orbitRenderer;
   public final Paint paint = new Paint(193);
   /**
    * A value of 0 gives an opaque backdrop and 100 gives a fully transparent one; see the alpha
    * calculation in draw.
    */
   public final float transparencyPercent;
   public final Star planetData;
   /**
    * Passed through draw as the pan offset that scales text, strokes, the glow and the icons.
    */
   public final float zoom;
   public final Rect boundsRect;
   /**
    * Starts true; while it is true each draw collects labels for the star and for every on-screen
    * planet.
    */
   public boolean recordingEnabled;

   public OrbitMapDrawable(BodyContext now, Star planet, float zoom, float transparencyPercent, int screenWidth, int screenHeight) {
      this.boundsRect = new Rect(0, 0, 0, 0);
      this.recordingEnabled = true;
      this.planetData = planet;
      this.zoom = zoom;
      this.transparencyPercent = transparencyPercent;
      PlanetsApp application = PlanetsApp.getInstance();
      ArrayList relations = this.planetData.relations;
      // The maximum view radius for this screen bounds the viewport built from the star's
      // relations.
      double maxViewRadius = OrbitViewport.computeViewRadius(application, screenWidth, screenHeight);
      OrbitViewport panRange = new OrbitViewport(relations, now, screenWidth, screenHeight, maxViewRadius);
      relations = this.planetData.relations;
      this.orbitRenderer = new OrbitPathBuilder(this.planetData, relations, now, panRange, null, screenWidth, screenHeight);
      // Positions are computed here, so draw does not recompute them.
      this.orbitRenderer.computeAllPositions();
   }

   public final void draw(Canvas canvas) {
      Star planet = this.planetData;
      OrbitPathBuilder renderer = this.orbitRenderer;
      float panOffset = this.zoom;
      Rect bounds = this.getBounds();
      int canvasWidth = bounds.width();
      int canvasHeight = bounds.height();
      // boundsRect mirrors the current size with its origin at 0,0 and is reused on every frame
      // instead of being reallocated.
      this.boundsRect.right = canvasWidth;
      this.boundsRect.bottom = canvasHeight;
      CanvasPainter canvasPainter = null;
      if(this.recordingEnabled) {
         // A fresh painter on each frame gathers labels so they can be laid out after all icons
         // are drawn.
         canvasPainter = new CanvasPainter(canvas, null, this.boundsRect);
      }

      // Alpha falls linearly with the percentage: 0% gives 255, 25% gives round(191.25) = 191, and
      // 100% gives 0.
      int transparency = Math.round(255.0F - 255.0F * this.transparencyPercent / 100.0F);
      this.paint.setARGB(transparency, 0, 0, 0);
      this.paint.setStyle(Paint.Style.FILL);
      float centerX = ((float)canvasWidth) / 2.0F;
      float centerY = ((float)canvasHeight) / 2.0F;
      canvas.drawRect(bounds, this.paint);
      // Base size, before density scaling, of the star glow drawn at the centre.
      float orbitPlanetSize = 36.0F;

      PlanetsApp application = PlanetsApp.getInstance();
      // habitable zone: a ring between the outer and the inner radius, labelled along its edge
      try {
         double[] minRadius = ExoplanetRange.habitableZone(planet);
         // Each zone radius is projected and then half of startIndex is subtracted, turning a
         // screen coordinate into a distance from the centre; index 1 gives the inner circle and
         // index 0 the outer one.
         double innerEdge = renderer.observer.evaluateForward(minRadius[1]) - renderer.startIndex / 2.0;
         double outerEdge = renderer.observer.evaluateForward(minRadius[0]) - renderer.startIndex / 2.0;
         Path orbitPath = new Path();
         float ringCenterX = renderer.startIndex / 2.0F;
         float ringCenterY = renderer.stepCount / 2.0F;
         // The circles run in opposite directions, so the default winding fill leaves the inner
         // disc empty and only the ring is painted.
         orbitPath.addCircle(ringCenterX, ringCenterY, (float)innerEdge, Path.Direction.CCW);
         orbitPath.addCircle(ringCenterX, ringCenterY, (float)outerEdge, Path.Direction.CW);
         this.paint.setStyle(Paint.Style.FILL);
         this.paint.setColor(1073807104);
         canvas.drawPath(orbitPath, this.paint);
         this.paint.setColor(-16715776);
         float fontSize = AppPrefs.getFallbackInstance().getFontSizePx(application);
         // Text size follows textScale of the zoom divided by the zoom, then is reduced to 75%.
         this.paint.setTextSize(Geometry.textScale(panOffset) * fontSize / panOffset * 0.75F);
         this.paint.setTextAlign(Paint.Align.RIGHT);
         // The trailing spaces pad the label, so with right alignment the visible text ends short
         // of the path's end point.
         String label = PlanetsApp.getInstance().getString(R.string.habitableZone) + "                    ";
         canvas.drawTextOnPath(label, orbitPath, 0.0F, 0.0F, this.paint);
      } catch (Exception e) {

      }

      // startIndex and stepCount act as the map's width and height here, as the ring centre above
      // shows.
      int maxOrbits = renderer.stepCount;
      int orbitalPaths = renderer.startIndex;
      OrbitObserver projector = renderer.observer;
      ConcurrentHashMap positionCache = renderer.stateCache;
      Iterator bodyIterator = renderer.bodies.iterator();

      while(bodyIterator.hasNext()) {
         OrbitTarget body = (OrbitTarget)bodyIterator.next();
         OrbitalState position = (OrbitalState) positionCache.get(body);
         boolean isVisible;
         int orbitColor;
         // A body missing from the position cache counts as off-screen and gets no orbit line.
         if(position == null) {
            isVisible = false;
         } else {
            // x is projected with evaluateForward and y with evaluateBackward before the on-screen
            // test.
            isVisible = Geometry.isOnScreen((float)projector.evaluateForward(position.x), (float)projector.evaluateBackward(position.y), orbitalPaths, maxOrbits, panOffset);
         }

         if(isVisible) {
            float strokeWidth = Geometry.orbitStrokeWidth(PlanetsApp.getInstance(), panOffset);
            // Orbit lines come from a separate cache; a body without a cached path is simply
            // skipped.
            OrbitPath cachedOrbit = (OrbitPath) renderer.orbitCache.get(body);
            Path orbitLine;
            if(cachedOrbit != null) {
               orbitLine = cachedOrbit.getPath();
            } else {
               orbitLine = null;
            }

            if(orbitLine != null) {
               this.paint.setAntiAlias(true);
               this.paint.setStyle(Paint.Style.STROKE);
               orbitColor = Color.argb(255, 96, 96, 108);
               this.paint.setColor(orbitColor);
               this.paint.setStrokeWidth(strokeWidth);
               canvas.drawPath(orbitLine, this.paint);
               // The stroke width is reset to 0 so later fills and text drawn with this shared
               // paint are not affected.
               this.paint.setStrokeWidth(0.0F);
            }
         }
      }

      double centralBodySize = (double)panOffset;
      float starScale = Geometry.starScale(centralBodySize);
      GradientDrawable starGlow = StarGlow.create(planet, Geometry.density() * orbitPlanetSize);
      float glowWidth = Geometry.density() * orbitPlanetSize * starScale;
      float glowHeight = Geometry.density() * orbitPlanetSize * starScale;
      // The glow is drawn at the canvas centre after the orbit lines, so it sits on top of them.
      PlanetRenderer.drawDrawable(this.boundsRect, canvas, this.paint, starGlow, centerX, centerY, glowWidth, glowHeight);
      if(canvasPainter != null) {
         canvasPainter.scale = panOffset;
         canvasPainter.addLabel(centerX, centerY, planet.formatName());
      }

      if(canvasPainter != null) {
         canvasPainter.scale = panOffset;
      }

      // This second pass repeats the visibility test and draws the icons after every orbit line,
      // so no line crosses an icon.
      Iterator labelIterator = renderer.bodies.iterator();

      while(labelIterator.hasNext()) {
         OrbitTarget body = (OrbitTarget)labelIterator.next();
         OrbitalState position = (OrbitalState) positionCache.get(body);
         if(position != null) {
            float orbitPlanetX = (float)projector.evaluateForward(position.x);
            float orbitPlanetY = (float)projector.evaluateBackward(position.y);
            if(Geometry.isOnScreen(orbitPlanetX, orbitPlanetY, orbitalPaths, maxOrbits, panOffset)) {
               float visibleScale = Geometry.planetScale(centralBodySize);
               float midScale = 1.0F;
               if(body == Planet.SATURN) {
                  // Saturn's icon includes its rings, so it is drawn wider
                  float saturnSize = PlanetRenderer.relativeSize(PlanetSprite.SATURN);
                  float marsSize = PlanetRenderer.relativeSize(PlanetSprite.MARS);
                  midScale = saturnSize / marsSize;
               }

               int imageResourceId = PlanetIcons.iconFor(body);
               // Only the width uses midScale, so Saturn's icon is widened while its height stays
               // at 24dp times density times the zoom-dependent scale.
               float iconSize = Geometry.density() * 24.0F * visibleScale * midScale;
               float iconHeight = Geometry.density() * 24.0F * visibleScale;
               PlanetRenderer.drawResource(this.boundsRect, canvas, this.paint, imageResourceId, orbitPlanetX, orbitPlanetY, iconSize, iconHeight);
               if(canvasPainter != null) {
                  String name = body.getDisplayName();
                  canvasPainter.addLabel(orbitPlanetX, orbitPlanetY, name);
               }
            }
         }
      }

      if(canvasPainter != null) {
         // Labels are drawn last so that they stay above every icon.
         canvasPainter.drawLabels();
      }

      if(isTimestampShown()) {
         PlanetsApp application1 = PlanetsApp.getInstance();
         int indicatorMargin = BaseDrawable.getIndicatorSize(application1);
         // The timestamp is anchored 2 pixels plus the indicator size in from the right edge and
         // shows the current wall-clock time, not the map's time.
         int maxX = bounds.right - 2 - indicatorMargin;
         int maxY = -2 - indicatorMargin;
         GregorianCalendar currentTime = new GregorianCalendar();
         drawTimestamp(canvas, bounds, maxX, maxY, currentTime);
      }

   }
}
