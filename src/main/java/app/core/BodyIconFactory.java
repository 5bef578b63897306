package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import java.lang.ref.WeakReference;

/**
 * Draws the list icon of a star: a disc in the colour of a black body at the star's effective
 * temperature, lit from the upper left. size is in dp. Drawing is skipped while enabled is false.
 */
public final class BodyIconFactory {

    public final WeakReference<Context> contextRef;
    public final CelestialBody2 body;
    public final float size;
    public boolean enabled;

    public BodyIconFactory(Context context, CelestialBody2 body, float size) {
        this.contextRef = new WeakReference<>(context);
        this.body = body;
        this.size = size;
        this.enabled = false;
    }

    /** Effective temperature of the body in K (the Sun's when it has none). */
    public final double temperature() {
        Number t = null;
        if (body instanceof Star) {
            t = ((Star) body).getNumber("temperatureInK");
        } else if (body instanceof Sun) {
            t = ((Sun) body).getConstant("temperatureInK");
        }
        return t == null ? 5772.0 : t.doubleValue();
    }

    public final int color() {
        return StarGlow.colorOf(temperature());
    }

    /** Draws the disc filling the square of side px with its top left corner at (left, top). */
    public final void draw(Canvas canvas, float left, float top, float px) {
        if (!enabled || px <= 0.0f) {
            return;
        }
        int color = color();
        float r = px / 2.0f;
        float cx = left + r;
        float cy = top + r;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new RadialGradient(cx - r * 0.35f, cy - r * 0.35f, r * 1.4f,
                new int[]{0xFFFFFFFF, color, darker(color)}, new float[]{0.0f, 0.45f, 1.0f}, Shader.TileMode.CLAMP));
        canvas.drawCircle(cx, cy, r * 0.92f, paint);
    }

    /** The icon as a bitmap of side px pixels. */
    public final Bitmap createBitmap(int px) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, px), Math.max(1, px), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap), 0.0f, 0.0f, px);
        return bitmap;
    }

    static int darker(int color) {
        int r = (color >> 16) & 0xFF, g = (color >> 8) & 0xFF, b = color & 0xFF;
        return 0xFF000000 | ((r * 11 / 20) << 16) | ((g * 11 / 20) << 8) | (b * 11 / 20);
    }
}
