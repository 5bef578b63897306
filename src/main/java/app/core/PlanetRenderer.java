package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import at.mivania.android.planets.PlanetsApp;

/**
 * Draws icons, drawables and filled discs centred on a point with a given width and height,
 * leaving out what lies wholly outside the bounds. Icons are 24 dp high; Saturn's is wider.
 */
public final class PlanetRenderer {
    public static final SparseArray<Drawable> ICONS = new SparseArray<>();

    private PlanetRenderer() {
    }

    public static float relativeSize(PlanetSprite sprite) {
        return sprite.aspect;
    }

    /**
     * Height of a body's icon in pixels.
     */
    public static float heightOf(CelestialBody body) {
        return 24.0f * Geometry.density();
    }

    public static float widthOf(CelestialBody body) {
        return heightOf(body) * (body == CelestialBody.SATURN ? PlanetSprite.SATURN.aspect : 1.0f);
    }

    public static float getWidth(CelestialBody body) {
        return widthOf(body);
    }

    public static float getHeight(CelestialBody body) {
        return heightOf(body);
    }

    public static float diameterOf(CelestialBody body) {
        return heightOf(body);
    }

    public static float radiusOf(CelestialBody body) {
        return heightOf(body);
    }

    public static float sizeOf(CelestialBody body) {
        return heightOf(body);
    }

    public static boolean isVisible(Rect bounds, float x, float y, float width, float height) {
        return bounds == null || (x + width / 2.0f >= bounds.left && x - width / 2.0f <= bounds.right
                && y + height / 2.0f >= bounds.top && y - height / 2.0f <= bounds.bottom);
    }

    public static Drawable icon(int resId) {
        synchronized (ICONS) {
            Drawable drawable = ICONS.get(resId);
            if (drawable == null) {
                drawable = EphemerisProvider.getDrawable(PlanetsApp.getInstance(), resId);
                ICONS.put(resId, drawable);
            }
            return drawable;
        }
    }

    public static void drawDrawable(Rect bounds, Canvas canvas, Paint paint, Drawable drawable, float x, float y, float width, float height) {
        if (drawable == null || !isVisible(bounds, x, y, width, height)) {
            return;
        }
        drawable.setBounds(Math.round(x - width / 2.0f), Math.round(y - height / 2.0f), Math.round(x + width / 2.0f), Math.round(y + height / 2.0f));
        drawable.draw(canvas);
    }

    public static void drawIcon(Rect bounds, Canvas canvas, Paint paint, int resId, float x, float y, float width, float height) {
        if (isVisible(bounds, x, y, width, height)) {
            Drawable drawable = icon(resId);
            synchronized (drawable) {
                drawDrawable(bounds, canvas, paint, drawable, x, y, width, height);
            }
        }
    }

    public static void drawResource(Rect bounds, Canvas canvas, Paint paint, int resId, float x, float y, float width, float height) {
        drawIcon(bounds, canvas, paint, resId, x, y, width, height);
    }

    public static void drawImage(Rect bounds, Canvas canvas, Paint paint, int resId, float x, float y, float width, float height) {
        drawIcon(bounds, canvas, paint, resId, x, y, width, height);
    }

    public static void drawSunRender(Rect bounds, Canvas canvas, Paint paint, SunRenderer renderer, float x, float y, float width, float height) {
        drawDrawable(bounds, canvas, paint, renderer, x, y, width, height);
    }

    public static void drawRenderer(Rect bounds, Canvas canvas, Paint paint, SunRenderer renderer, float x, float y, float width, float height) {
        drawSunRender(bounds, canvas, paint, renderer, x, y, width, height);
    }

    /**
     * A disc of color.
     */
    public static void drawColored(Rect bounds, Canvas canvas, Paint paint, int color, float x, float y, float width, float height) {
        if (isVisible(bounds, x, y, width, height)) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            canvas.drawCircle(x, y, Math.min(width, height) / 2.0f, paint);
        }
    }
}
