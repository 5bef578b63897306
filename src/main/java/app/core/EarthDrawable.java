/*
 * Draws a world map sized to the drawable's bounds and layers sky data over it: a blurred night
 * region from the ephemeris angles, a latitude/longitude grid, moon and sun markers, a location
 * pin, dashed spline curves, icon labels and, optionally, a date. create() fills the sun, moon and
 * location arrays through computeSunMoon and builds the ephemeris; the display flags and zoom are
 * public fields read on each draw(). Every layer maps longitude through normalizeDegrees, so -180
 * lands on the map's left edge, and maps latitude 90 to the top edge. All layers share one Paint
 * and change its style, color and effects, so the order of steps in draw decides which settings
 * carry over.
 */
package app.core;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.util.Log;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import smp.CommonUtils;

public final class EarthDrawable extends BaseDrawable {
  /**
   * Latitudes in degrees, drawn as horizontal lines by drawGrid.
   */
  public static final float[] LATITUDE_LINES = new float[] {
      66.56f,
      23.44f,
      0.0f,
      -23.44f,
      -66.56f
  };
  /**
   * Two on, four off; used only for the grid lines.
   */
  public static final DashPathEffect DASH_EFFECT =
      new DashPathEffect(new float[] { 2.0f, 4.0f }, 0.0f);

  /**
   * Holds LabelEntry objects, and curves holds CurveStyle objects. Iteration reads a snapshot, so
   * entries added while draw runs do not disturb it.
   */
  public final CopyOnWriteArraySet labels = new CopyOnWriteArraySet();
  public final CopyOnWriteArraySet curves = new CopyOnWriteArraySet();
  /**
   * When set, drawMoon renders through SunRenderer scaled around the moon point; when null it
   * draws a plain moon icon.
   */
  public MoonObserver currentOrbit = null;
  public GregorianCalendar calendar = null;
  public boolean showEcliptic = true;
  public boolean showPaths = true;
  public boolean showPin = true;
  public boolean showSunMoon = true;
  public boolean dashedGrid = false;
  public boolean showGrid = true;
  public boolean portrait = false;
  public boolean showBorder = true;
  /**
   * Divides icon sizes, pin size and stroke widths, so it must not be zero; values up to 1 leave
   * logScale at 1.
   */
  public float zoom = 1.0f;
  public final Paint paint;
  public final DashPathEffect pathEffect;
  public final Ephemeris2 ephemeris;
  /**
   * Each array holds longitude at index 0 and latitude at index 1, in degrees, as filled by
   * computeSunMoon.
   */
  public final double[] sunPosition;
  public final double[] moonPosition;
  public final double[] location;

  public EarthDrawable(Ephemeris2 ephemeris, double[] sunPosition, double[] moonPosition, double[] location) {
    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Dash of 10 on and 5 off with phase 1, applied to the curves.
    this.pathEffect = new DashPathEffect(new float[] { 10, 5 }, 1);
    this.ephemeris = ephemeris;
    this.sunPosition = sunPosition;
    this.moonPosition = moonPosition;
    this.location = location;
  }

  /**
   * Writes longitude and latitude into the three caller-owned arrays, which need at least two
   * slots each, and returns the moon body that create stores as currentOrbit. The sun and moon
   * declinations become their latitudes.
   */
  public static MoonBody computeSunMoon(BodyContext context, double[] sunPosition, double[] moonPosition, double[] location){
    Location gpsLocation = PlanetsApp.getInstance().getLocation();
    location[0] = gpsLocation.getLongitude();
    location[1] = gpsLocation.getLatitude();

    OrbitalState sunState = DimensUtils.getSunTopocentric(context.getSun().getValue(), true);

    sunPosition[1] = CommonUtils.toDegreesNormalized(sunState.declination);

    final double jd = 51544.5 + context.getTime().getValue() * 36525;
    final double tstamp = jd - Math.floor(jd);
    // Only the fractional part of the scaled time is used. A fraction of 0 gives 180 and 0.5 gives
    // 0; for example, 0.25 gives 90, which becomes the sun's longitude.
    double xGMST = 180 - tstamp * 360;
    double moonHA = Math.toDegrees(sunState.rightAscension) - xGMST;

    final MoonBody body = new MoonBody(context, gpsLocation.getLongitude(), gpsLocation.getLatitude());

    OrbitalState moonState = body.getPositionFor(context, true);

    moonPosition[1] = CommonUtils.toDegreesNormalized(moonState.declination);

    double phi = CommonUtils.toDegreesNormalized(moonState.rightAscension);

    sunPosition[0] = xGMST;
    // With a sun right ascension of 30°, xGMST of 90 and a moon right ascension of 100°, moonHA is
    // -60 and the moon lands at 160.
    moonPosition[0] = phi - moonHA;
    // Only values below -180 are wrapped (-200 becomes 160); other values are wrapped by
    // normalizeDegrees at draw time.
    if (moonPosition[0] < -180) {
      moonPosition[0] += 360;
    }

    return body;
  }
  /**
   * Shifts by 180 and wraps into [0, 360): -180 gives 0 (left edge), 0 gives 180 (center), and 200
   * gives 20.
   */
  public static double normalizeDegrees(double degrees) {
    double result = degrees + 180;
    while (result < 0) {
      result += 360;
    }
    while (result >= 360) {
      result -= 360;
    }
    return result;
  }

  public static EarthDrawable create(BodyContext context) {
    final double[] sunPosition = new double[2];
    final double[] moonPosition = new double[2];
    final double[] location = new double[2];
    final MoonBody body = computeSunMoon(context, sunPosition, moonPosition, location);

    Ephemeris2 ephemeris = null;
    // A failed build leaves ephemeris null, and drawShadow then skips the night region.
    try {
      ephemeris = new EphemerisBuilder(context).build();
    } catch (Exception ignore) {
    }

    EarthDrawable drawable = new EarthDrawable(ephemeris, sunPosition, moonPosition, location);
    drawable.currentOrbit = body;

    return drawable;
  }

  /**
   * Returns 1 for values up to 1, otherwise ln(value) + 1; a zoom of 4 gives about 2.386. The
   * curve is continuous at 1.
   */
  public static float logScale(float value) {
    return value <= 1.0f ? 1.0f : ((float) Math.log(value) + 1);
  }

  @Override
  public final void draw(Canvas canvas) {
    final Rect drawableBounds = getBounds();

    // Determine orientation and effective dimensions
    final boolean shouldRotate = portrait && drawableBounds.height() > drawableBounds.width();

    // In both orientations, effectiveHeight holds the span that becomes the map's horizontal
    // extent and effectiveWidth the vertical one, whatever the names suggest.
    final int effectiveWidth = shouldRotate ? drawableBounds.width() : drawableBounds.height();
    final int effectiveHeight = shouldRotate ? drawableBounds.height() : drawableBounds.width();
    final int effectiveLeft = shouldRotate ? drawableBounds.top : drawableBounds.left;
    final int effectiveTop = shouldRotate ? drawableBounds.left : drawableBounds.top;

    Drawable mapDrawable = EphemerisProvider.loadDrawable(
        PlanetsApp.getInstance(),
        new EarthImageBuilder(0).build(effectiveHeight, effectiveWidth).drawableRes);

    float mapAspectRatio = (float) mapDrawable.getIntrinsicWidth() / mapDrawable.getIntrinsicHeight();

    int mapWidth, mapHeight, mapLeft, mapTop;

    if (shouldRotate) {
      // When rotating, we check if the map fits in the notional landscape area
      if (effectiveHeight / mapAspectRatio <= effectiveWidth) {
        // Fit while keeping the aspect ratio. With landscape bounds of 1000x600 and aspect 2,
        // 1000/2=500 fits in 600, giving a 1000x500 map with 50 px margins above and below.
        mapHeight = Math.round(effectiveHeight / mapAspectRatio);
        mapWidth = effectiveHeight;

        // The rectangle is laid out in landscape and centered on the bounds' center, so the 90°
        // rotation about that center turns it upright. For 600x1000 bounds at the origin with
        // aspect 2, the rect (-200,250)-(800,750) rotates to span x 50..550.
        mapLeft = effectiveTop + (effectiveWidth - effectiveHeight) / 2;
        mapTop = effectiveLeft + (effectiveHeight - mapHeight) / 2;
      } else {
        mapWidth = Math.round(effectiveWidth * mapAspectRatio);
        mapHeight = effectiveWidth;

        mapLeft = effectiveTop + (effectiveWidth - mapWidth) / 2;
        mapTop = effectiveLeft + (effectiveHeight - effectiveWidth) / 2;
      }
    } else {
      // Default Landscape logic
      if (effectiveHeight / mapAspectRatio <= effectiveWidth) {
        mapHeight = Math.round(effectiveHeight / mapAspectRatio);
        mapWidth = effectiveHeight;

        mapLeft = effectiveLeft;
        mapTop = effectiveTop + (effectiveWidth - mapHeight) / 2;
      } else {
        // When the height-limited case fails, the vertical span is filled instead: 1000x400 bounds
        // with aspect 2 give an 800x400 map with left offset 100.
        mapWidth = Math.round(effectiveWidth * mapAspectRatio);
        mapHeight = effectiveWidth;

        mapLeft = effectiveLeft + (effectiveHeight - mapWidth) / 2;
        mapTop = effectiveTop;
      }
    }

    mapDrawable.setBounds(mapLeft, mapTop, mapLeft + mapWidth, mapTop + mapHeight);

    // Any exception from a layer is logged and skips the remaining layers, while the finally still
    // restores the rotation.
    try {
      if (shouldRotate) {
        canvas.save();
        canvas.rotate(90, drawableBounds.centerX(), drawableBounds.centerY());
      }
      mapDrawable.draw(canvas);

      final Rect innerRect = new Rect(mapLeft, mapTop, mapLeft + mapWidth, mapTop + mapHeight);
      final CanvasPainter painter = new CanvasPainter(canvas, paint, innerRect);
      // Icons and label texts collected by drawMoon, drawSun and drawLabels are queued on this
      // painter; draw finishes it only when showSunMoon is set.
      painter.scale = logScale(zoom);

      drawShadow(canvas, mapLeft, mapTop, mapWidth, mapHeight);

      if (showGrid) {
        drawGrid(canvas, mapLeft, mapTop, mapWidth, mapHeight);
      }

      if (showPaths) {
        drawMoon(canvas, mapLeft, mapTop, mapWidth, mapHeight, painter);
      }

      if (showEcliptic) {
        drawSun(canvas, mapLeft, mapTop, mapWidth, mapHeight, painter);
      }

      if (showPin) {
        drawPin(canvas, mapLeft, mapTop, mapWidth, mapHeight);
      }

      drawCurves(canvas, mapLeft, mapTop, mapWidth, mapHeight);
      drawLabels(canvas, mapLeft, mapTop, mapWidth, mapHeight, painter);

      if (showSunMoon) {
        painter.finish();
      }

      if (calendar != null && isDateVisible()) {
        drawCalendar(canvas, innerRect, innerRect.right - 2, -2, calendar);
      }
    } catch (Exception e) {
      Log.e("EarthDrawable", "draw", e);
    } finally {
      // Restore only when rotated, because save was only called in that case.
      if (shouldRotate) {
        canvas.restore();
      }
    }
  }

  public final void drawShadow(Canvas canvas, int x, int y, int width, int height) {

    if (ephemeris == null) {
      return;
    }
    float blur = 1;
    // The blur grows slowly above a height of 360: a height of 3600 gives 2, and smaller heights
    // keep 1.
    if (height >= 360) {
      blur = 1 + (float) Math.log10(height / 360f);
    }

    int blurPixels = Math.round(2.5f * blur);

    canvas.save();
    canvas.clipRect(x, y, x + width, y + height);
    // Requires at least one angle; each entry is a latitude in degrees, drawn at y = 90 - angle in
    // a 360x180 space.
    final double[] phi = ephemeris.angles;
    final Path path = new Path();
    if (blurPixels > 0) {
      // The path starts blurPixels beyond the left edge, and later ends beyond the right edge, so
      // the soft blurred border falls outside the clip rather than at the map edge.
      path.moveTo(-blurPixels, 90 - (float) phi[0]);
      path.lineTo(0, 90 - (float) phi[0]);
    } else {
      path.moveTo(0, 90 - (float) phi[0]);
    }
    final int numRepetitions = phi.length;
    final float yIllumMin = 0 - blurPixels;
    // The fill runs from the curve down to the bottom margin, or up to the top margin when the
    // ephemeris is flipped.
    final float yIllumMax = ephemeris.flipped ? yIllumMin : (180 + blurPixels);
    final float xMax = 360 + blurPixels;

    for (int index = 1; index < numRepetitions; index++) {
      // Evenly spaced over 360: with 5 angles, x is 0, 90, 180, 270 and 360.
      float px = (float) 360 / (numRepetitions - 1) * index;
      path.lineTo(px, 90 - (float) phi[index]);
    }
    if (blurPixels > 0) {
      path.lineTo(xMax, 90 - (float) phi[numRepetitions - 1]);
    }
    path.lineTo(xMax, yIllumMax);
    // Returns to the left margin, since yIllumMin here serves as the x value -blurPixels; close
    // then joins back to the start point.
    path.lineTo(yIllumMin, yIllumMax);
    path.close();

    Paint.Style style = Paint.Style.FILL;
    paint.setStyle(style);

    canvas.translate(x, y);
    // Maps the 360x180 path space onto the map rectangle.
    canvas.scale((float) width / 360, (float) height / 180);

    paint.setColor(Color.argb(160, 0, 0, 0));
    paint.setMaskFilter(new BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL));

    canvas.drawPath(path, paint);

    // Clears the blur so later layers that share the paint are not blurred.
    paint.setMaskFilter(null);
    canvas.restore();
  }

  public final void drawGrid(Canvas canvas, int x, int y, int width, int height) {
    paint.setColor(Color.LTGRAY);
    paint.setStyle(Paint.Style.STROKE);
    paint.setPathEffect(DASH_EFFECT);

    for (float lat : LATITUDE_LINES) {
      float latY = (lat + 90) * height / 180 + y;
      canvas.drawLine(x, latY, x + width, latY, paint);
    }

    // i runs from 1 to 3, giving three meridians at quarter widths; the outer edges are left to
    // the border.
    for (int i = 1; i < 4; i++) {
      float lonX = width * i / 4f + x;
      canvas.drawLine(lonX, y, lonX, y + height, paint);
    }

    // The dash is cleared before the border unless dashedGrid is set, so the border is solid by
    // default.
    if (!dashedGrid) {
      paint.setPathEffect(null);
    }

    if (showBorder) {
      canvas.drawRect(x, y, x + width, y + height, paint);
    }

  }

  public final void drawLabels(Canvas canvas, int x, int y, int width, int height, CanvasPainter painter) {
    // Forces bitmap filtering on while the icons draw; the finally installs a filter that clears
    // that flag, even when drawing throws.
    canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG));

    try {
      // Copies into a list because the set has no order, then sorts it so the draw order is fixed.
      final List<LabelEntry> sortedLabels = new ArrayList<>(labels);
      Collections.sort(sortedLabels, new LabelComparator(1));

      for (LabelEntry entry : sortedLabels) {
        PointRef pointRef = entry.point;

        final GeoPoint geoPoint = (GeoPoint) pointRef.get();
        // Entries whose point resolves to null are skipped.
        if (geoPoint != null) {
          double labelX = x + (double) width * normalizeDegrees(geoPoint.longitude) / 360;
          double labelY = geoPoint.latitude;
          // 24 dp shrunk by logScale(zoom); at density 2 and zoom 1 this is 48 px.
          double iconWidth = 24f / logScale(zoom) * PlanetsApp.getInstance().getResources().getDisplayMetrics().density;
          double iconHeight = 24f / logScale(zoom) * PlanetsApp.getInstance().getResources().getDisplayMetrics().density;

          // Equal to labelX - iconWidth/2, so the icon is centered on the point.
          double iconX = labelX - iconWidth + iconWidth * 0.5f;
          double iconY = y + (double) height * (90 - labelY) / 180 - iconHeight + iconHeight * 0.5f;

          Drawable icon = entry.icon;
          // setBounds only takes ints, so coordinates are scaled by 1000 and the canvas is scaled
          // back by 0.001; an x of 100.4 becomes 100400 and still draws at 100.4.
          icon.setBounds(
              (int) Math.round(iconX * 1000),
              (int) Math.round(iconY * 1000),
              (int) Math.round((iconX + iconWidth) * 1000),
              (int) Math.round((iconY + iconHeight) * 1000));

          canvas.save();
          canvas.scale(0.001f, 0.001f);
          icon.draw(canvas);
          canvas.restore();

          String text = entry.text;
          if (text == null) {
            text = null;
          }
          if (text != null && !text.isEmpty()) {
            int textX = (int) Math.round(iconX + iconWidth / 2);
            int textY = (int) Math.round(iconY + iconHeight / 2);
            // The text is anchored at the icon center and queued on the painter instead of being
            // drawn here.
            final CanvasPainter.Label mapLabel = new CanvasPainter.Label(textX, textY, text);
            painter.labels.add(mapLabel);
          }
        }
      }
    } finally {
      canvas.setDrawFilter(new PaintFlagsDrawFilter(Paint.FILTER_BITMAP_FLAG, 0));
    }
  }

  public final void drawMoon(Canvas canvas, int x, int y, int width, int height, CanvasPainter painter) {
    if (moonPosition != null) {
      float moonX = (float) (x + (double) width * normalizeDegrees(moonPosition[0]) / 360);
      float moonY = (float) (y + (double) height * (90 - moonPosition[1]) / 180);

      if (currentOrbit != null) {
        // Scaling by 1/zoom and sizing by zoom/logScale gives a net size of base/logScale, which
        // matches the icon branch. At zoom 4: 0.25 × 1.676 ≈ 0.419.
        float scaleValue = 1.0f / zoom;
        float textScale = zoom / logScale(zoom);
        canvas.save();
        canvas.scale(scaleValue, scaleValue, moonX, moonY);

        Rect bounds = getBounds();
        SunRenderer renderer = new SunRenderer(currentOrbit);
        CelestialBody sun = CelestialBody.SUN;
        PlanetRenderer.drawSunRender(bounds, canvas, paint, renderer, moonX, moonY, PlanetRenderer.diameterOf(sun) * textScale, PlanetRenderer.radiusOf(sun) * textScale);

        canvas.restore();
      } else {
        Rect bounds = getBounds();
        int moonIcon = CelestialBody.MOON.iconRes;
        CelestialBody sun = CelestialBody.SUN;
        float iconScaleX = PlanetRenderer.diameterOf(sun) / logScale(zoom);
        float iconScaleY = PlanetRenderer.diameterOf(sun) / logScale(zoom);
        PlanetRenderer.drawIcon(bounds, canvas, paint, moonIcon, moonX, moonY, iconScaleX, iconScaleY);
      }

      if (showSunMoon) {
        painter.addIcon(moonX, moonY, CelestialBody.MOON.factory.create());
      }
    }
  }

  public final void drawSun(Canvas canvas, int x, int y, int width, int height, CanvasPainter painter) {
    if (sunPosition != null) {
      float sunX = (float) (x + (double) width * normalizeDegrees(sunPosition[0]) / 360);
      float sunY = (float) (y + (double) height * (90 - sunPosition[1]) / 180);
      Rect bounds = getBounds();
      CelestialBody sun = CelestialBody.SUN;
      int sunIcon = sun.iconRes;
      float scaleX = PlanetRenderer.diameterOf(sun) / logScale(zoom);
      float scaleY = PlanetRenderer.diameterOf(sun) / logScale(zoom);
      PlanetRenderer.drawIcon(bounds, canvas, paint, sunIcon, sunX, sunY, scaleX, scaleY);

      if (showSunMoon) {
        painter.addIcon(sunX, sunY, sun.factory.create());
      }
    }
  }

  public final void drawPin(Canvas canvas, int x, int y, int width, int height) {
    if (location != null) {
        // 48 dp divided by zoom itself, not logScale; at density 2 and zoom 2 the edge is 48 px.
        int edge = Math.round(PlanetsApp.getInstance().getResources().getDisplayMetrics().density * 48f / zoom);

        canvas.setDrawFilter(
                new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG));
        Drawable pinDrawable =
                EphemerisProvider.loadDrawable(PlanetsApp.getInstance(), R.drawable.map_pin);

        int pinOriginX = x + (int) Math.round(normalizeDegrees(location[0]) * width / 360);
        int pinOriginY = y + (int) Math.round(height * (90 - location[1]) / 180);
        // The pin's bottom-left corner sits on the location.
        pinDrawable.setBounds(pinOriginX, pinOriginY - edge, pinOriginX + edge, pinOriginY);
        pinDrawable.draw(canvas);
        canvas.setDrawFilter(
                new PaintFlagsDrawFilter(Paint.FILTER_BITMAP_FLAG, 0));
    }
  }

  public final void drawCurves(Canvas canvas, int x, int y, int width, int height) {
    Paint curvePaint = paint;
    curvePaint.setAntiAlias(true);
    curvePaint.setStyle(Paint.Style.STROKE);
    curvePaint.setPathEffect(pathEffect);

    for (CurveStyle curveStyle : (CopyOnWriteArraySet<CurveStyle>) curves) {
      curvePaint.setColor(curveStyle.color);
      // Stroke width is divided by zoom.
      curvePaint.setStrokeWidth(curveStyle.width / zoom);

      DrawContext context = new DrawContext();
      context.path = null;
      context.originX = x;
      context.originY = y;
      context.width = width;
      context.height = height;

      List<Vec2> nodes = new ArrayList<>();
      for (GeoPoint point : (List<GeoPoint>) curveStyle.points) {
        int originX = context.originX;
        int mapWidth = context.width;
        // Same mapping as normalizeDegrees, done inline: the local named mapLatitude holds the
        // longitude, and mapLongitude holds the map's left x.
        double mapLongitude = originX;
        double mapLatitude = point.longitude;
        double longitude = mapLatitude + 180;
        while (longitude < 0) {
          longitude += 360;
        }
        while (longitude >= 360) {
          longitude -= 360;
        }
        int originY = context.originY;
        int mapHeight = context.height;
        float latitude = (float) (originY + (double) mapHeight * (90 - point.latitude) / 180);
        longitude = mapLongitude + longitude * mapWidth / 360;
        nodes.add(new Vec2((float) longitude, latitude));
      }
      if (nodes.size() < 2) {
        // The exception reaches draw, which logs it and skips the labels, the painter finish and
        // the date.
        throw new IllegalArgumentException("Collection must contain at least two nodes");
      }

      Path splinePath = new Path();
      Vec2 firstNode = nodes.get(0);
      splinePath.moveTo(firstNode.x, firstNode.y);

      int nodeCount = nodes.size();
      int degree = nodeCount - 1;
      // With two nodes, a single straight segment is drawn.
      if (degree == 1) {
        Vec2 lastNode = nodes.get(1);
        splinePath.lineTo(lastNode.x, lastNode.y);
      } else {
        // Cubic spline: the control points come from a tridiagonal system (Thomas algorithm)
        int lastIndex = degree - 1;

        // Slots 0..degree-1 hold each segment's first control point, and slots degree..2·degree-1
        // hold its second.
        Vec2[] firstControls = new Vec2[degree * 2];

        Vec2[] rhs = new Vec2[degree];
        rhs[0] = nodes.get(0).lerpTo(2.0f, nodes.get(1));

        for (int i = 1; i < lastIndex; i++) {
          Vec2 neighbor0 = nodes.get(i).scale(2.0f);
          rhs[i] = neighbor0.lerpTo(1.0f, nodes.get(i + 1)).scale(2.0f);
        }

        Vec2 nNeighbor = nodes.get(lastIndex).scale(8.0f);
        rhs[lastIndex] = nNeighbor.lerpTo(1.0f, nodes.get(degree));

        // The tridiagonal matrix: lower diagonal 1 except a final 2, main diagonal 2, then 4s,
        // then a final 7, and upper diagonal all 1. With three nodes this is lower [2], main [2,
        // 7], upper [1].
        Float[] lowerDiag = new Float[nodeCount - 2];
        for (int i = 0; i < nodeCount - 3; i++) {
          lowerDiag[i] = 1.0f;
        }
        lowerDiag[nodeCount - 3] = 2.0f;

        Float[] diag = new Float[degree];
        diag[0] = 2.0f;
        for (int i = 1; i < lastIndex; i++) {
          diag[i] = 4.0f;
        }
        diag[lastIndex] = 7.0f;

        Float[] upperDiag = new Float[nodeCount - 2];
        Arrays.fill(upperDiag, 1.0f);

        Vec2[] thomasSolutions = new Vec2[degree];
        Float[] thomasFactors = new Float[nodeCount - 2];

        // Forward sweep: thomasFactors stores the eliminated upper-diagonal ratios, starting at
        // 1/2.
        thomasFactors[0] = upperDiag[0] / diag[0];
        thomasSolutions[0] = rhs[0].scale(1.0f / diag[0]);

        for (int i = 1; i < lastIndex; i++) {
          float factor =
              upperDiag[i] / (diag[i] - thomasFactors[i - 1] * lowerDiag[i - 1]);
          thomasFactors[i] = factor;
        }

        for (int i = 1; i < degree; i++) {
          // With three nodes the last denominator is 7 - 0.5×2 = 6.
          float denominator =
              1.0f / (diag[i] - thomasFactors[i - 1] * lowerDiag[i - 1]);
          thomasSolutions[i] =
              rhs[i].addScaled(1.0f, thomasSolutions[i - 1].scale(lowerDiag[i - 1]))
                  .scale(denominator);
        }

        // Back substitution from the last control point toward the first.
        firstControls[lastIndex] = thomasSolutions[lastIndex];

        for (int i = degree - 2; i >= 0; i--) {
          firstControls[i] =
              thomasSolutions[i].addScaled(thomasFactors[i], firstControls[i + 1]);
        }

        for (int i = 0; i < lastIndex; i++) {
          Vec2 nextNode = nodes.get(i + 1).scale(2.0f);
          firstControls[degree + i] = nextNode.addScaled(1.0f, firstControls[i + 1]);
        }

        Vec2 lastNode = nodes.get(degree);
        Vec2 lastControl = firstControls[lastIndex];
        firstControls[firstControls.length - 1] = lastNode.lerpTo(1.0f, lastControl).scale(0.5f);

        // Each segment runs from node i to node i+1, using its two control points.
        for (int i = 0; i < degree; i++) {
          Vec2 targetNode = nodes.get(i + 1);
          splinePath.cubicTo(
              firstControls[i].x,
              firstControls[i].y,
              firstControls[i + degree].x,
              firstControls[i + degree].y,
              targetNode.x,
              targetNode.y);
        }
      }
      context.path = splinePath;

      canvas.drawPath((Path) context.path, curvePaint);
    }
  }
}
