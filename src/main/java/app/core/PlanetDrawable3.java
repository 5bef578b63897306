/*
 * Draws a round snapshot of the solar system for a fixed date. The constructor computes body
 * positions and orbit paths once; each draw then paints a translucent black disc, the orbit of
 * each requested planet, the Sun image, the bodies and, when showsDate() allows, the current date.
 * rotation and showSun can change between draws without the model being recomputed.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.R;

import java.util.Arrays;
import java.util.GregorianCalendar;

public final class PlanetDrawable3 extends BaseDrawable
{
    public static final int DEFAULT_FLAGS;
    public final Paint paint;
    public final OrbitPathBuilder model;
    public final FilterOption[] planets;
    public final float scale;
    public final PlanetGroup location;
    public final float alpha;
    public float rotation;
    public boolean showSun;
    static
    {
        DEFAULT_FLAGS = 0;
    }
    
    public PlanetDrawable3(GregorianCalendar date, float factor, PlanetGroup selection, float transparent, int flags, int plantsFlags, FilterOption... plantsIds)
    {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.rotation = 0f;
        this.showSun = true;
        this.planets = plantsIds;
        this.scale = factor;
        this.location = selection;
        this.alpha = transparent;
        DisplayUtils.getInstance().getClass();
        var millis = date.getTimeInMillis();
        BodyContext bodies = BodyContext.forTime(millis, false);
        var model1 = SolarSystemView.createModel(selection, bodies, PlanetsApp.getInstance(), flags, plantsFlags, null);
        model = new OrbitPathBuilder(Sun.THE_INSTANCE, Arrays.asList(plantsIds), bodies, model1, null, flags, plantsFlags);
        // All positions are computed first, then every path in the orbit cache is updated once, so
        // draw only reads cached paths.
        model.computeAllPositions();
        final var map = model.orbitCache.values();
        var j = map.iterator();
        
        while (j.hasNext()) 
        {
            var path1 = (OrbitPath)j.next();
            path1.update();
        }
    }

    @Override
    public final void draw(Canvas canvas)
    {
        final Rect bounds = getBounds();
        int width = bounds.width();
        bounds.height();
        // alpha is a percentage: 0 gives an opaque disc (255), 40 gives 255 - 102 = 153, and 100
        // gives 0.
        final int shade = Math.round((255 - alpha * 255 / 100f));
        paint.setARGB(shade, 0, 0, 0);
        paint.setStyle(Paint.Style.FILL);
        float centerX = width / 2f;
        int height2 = bounds.height();
        float centerY = height2 / 2f;
        // The radius is the smaller half-dimension, so in a 400 by 300 area it is 150 and the disc
        // fits the shorter side.
        canvas.drawCircle(centerX, centerY, Math.min(centerX, centerY), paint);
        
        for (var path1 : planets)
        {
            final float angle = rotation;
            var path2 = (OrbitPath)model.orbitCache.get(path1);
            SolarSystemView.drawOrbit(canvas, paint, location, angle, path1, path2);
        }
        
        CanvasPainter painter = null;
        // showSun only decides whether labels are drawn; the Sun image is drawn either way.
        if (showSun)
            painter = new CanvasPainter(canvas, paint, bounds);
        
        CelestialBody star = CelestialBody.SUN;
        float r = PlanetRenderer.sizeOf(star);
        float factor = scale;
        PlanetRenderer.drawImage(bounds, canvas, paint, R.drawable.sun_nasa, centerX, centerY, r * factor, PlanetRenderer.sizeOf(star) * factor);
        
        if (painter != null)
            painter.addLabel(centerX, centerY, star.factory.create());
        
        SolarSystemView.drawBodies(bounds, canvas, paint, painter, null, model, null, scale, null);
        
        if (showsDate())
        {
            var context = PlanetsApp.getInstance();
            int size = BaseDrawable.dateLabelSize(context);
            // The date label sits 2 pixels plus its size in from the right edge and shows the
            // current time, not the date the model was built for.
            drawDate(canvas, bounds, bounds.right - 2 - size, -2 - size, new GregorianCalendar());
        }
    }
}
