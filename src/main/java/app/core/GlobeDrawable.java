package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import at.mivania.android.planets.PlanetsApp;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The Earth as a globe seen from far away above (longitude, latitude) in degrees (orthographic
 * projection), lit by the Sun of the time drawn: the day side bright, the night side dark, with
 * civil twilight (Sun down to 6° below the horizon) in between. With circles on, the equator, the
 * tropics, the polar circles and every 30th meridian are drawn. The surface comes from the world
 * map image when the resources have a large one, else the globe is drawn in the colour of the sea.
 * globe is this drawable, under the name the widget uses.
 */
public final class GlobeDrawable extends BaseDrawable {

    public static final double[] CIRCLES = {66.56, 23.44, 0.0, -23.44, -66.56};

    public final GlobeDrawable globe = this;
    public final AtomicReference<Bitmap> bitmapRef = new AtomicReference<>();
    public double longitude;
    public double latitude;
    public boolean flipped = false;
    public boolean showCircles = true;
    public BodyContext time = null;

    public GlobeDrawable(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public final void setShowCircles(boolean show) {
        this.showCircles = show;
    }

    /**
     * Renders the globe for calendar into a new bitmap (width by height when rescaled, else a
     * square of the shorter side) and keeps it in bitmapRef.
     */
    public final Bitmap render(Calendar calendar, int width, int height, boolean rescaled) {
        int w = Math.max(1, rescaled ? width : Math.min(width, height));
        int h = Math.max(1, rescaled ? height : Math.min(width, height));
        this.time = BodyContext.fromMillis(calendar.getTimeInMillis(), false);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        setBounds(0, 0, w, h);
        draw(canvas);
        if (shouldDrawLabel()) {
            int padding = BaseDrawable.getPaddingPx(PlanetsApp.getInstance());
            drawLabel(canvas, new Rect(0, 0, w, h), w - padding, -padding, calendar);
        }
        Bitmap old = bitmapRef.getAndSet(bitmap);
        if (old != null && old != bitmap && !old.isRecycled()) {
            old.recycle();
        }
        return bitmap;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect b = getBounds();
        int side = Math.min(b.width(), b.height());
        if (side <= 0) {
            return;
        }
        BodyContext t = this.time != null ? this.time : BodyContext.fromMillis(System.currentTimeMillis(), false);
        Bitmap image = renderGlobe(side, longitude, latitude, flipped, t, surface(side));
        float left = b.left + (b.width() - side) / 2.0f;
        float top = b.top + (b.height() - side) / 2.0f;
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(this.alpha);
        paint.setColorFilter(this.colorFilter);
        canvas.drawBitmap(image, left, top, paint);
        image.recycle();
        if (showCircles) {
            drawCircles(canvas, left, top, side, longitude, latitude, flipped, this.alpha);
        }
    }

    /** The world map as a bitmap when one at least 256 px wide is among the resources, else null. */
    public static Bitmap surface(int side) {
        try {
            EarthImageBuilder choice = new EarthImageBuilder(0).build(2 * side, side);
            if (choice.width < 256) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            return BitmapFactory.decodeResource(PlanetsApp.getInstance().getResources(), choice.drawableRes, options);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Latitude and longitude in degrees of the point of the disc at (px, py) (unit radius, x to the
     * right, y up), or null outside the disc.
     */
    public static double[] inverse(double px, double py, double lon0, double lat0) {
        double rho = Math.sqrt(px * px + py * py);
        if (rho > 1.0) {
            return null;
        }
        double phi0 = Math.toRadians(lat0);
        if (rho < 1.0e-12) {
            return new double[]{lat0, lon0};
        }
        double c = Math.asin(rho);
        double sinC = Math.sin(c);
        double cosC = Math.cos(c);
        double lat = Math.asin(cosC * Math.sin(phi0) + py * sinC * Math.cos(phi0) / rho);
        double lon = Math.toRadians(lon0) + Math.atan2(px * sinC, rho * Math.cos(phi0) * cosC - py * Math.sin(phi0) * sinC);
        return new double[]{Math.toDegrees(lat), AngleMath.wrap(Math.toDegrees(lon) + 180.0, 360.0) - 180.0};
    }

    /**
     * Screen position (unit radius, y up) of a point in degrees, with a third value above 0 when
     * it is on the visible side.
     */
    public static double[] forward(double lat, double lon, double lon0, double lat0) {
        double phi = Math.toRadians(lat);
        double phi0 = Math.toRadians(lat0);
        double dl = Math.toRadians(lon - lon0);
        double x = Math.cos(phi) * Math.sin(dl);
        double y = Math.cos(phi0) * Math.sin(phi) - Math.sin(phi0) * Math.cos(phi) * Math.cos(dl);
        double cosC = Math.sin(phi0) * Math.sin(phi) + Math.cos(phi0) * Math.cos(phi) * Math.cos(dl);
        return new double[]{x, y, cosC};
    }

    /** The lit globe in a square bitmap of side pixels. */
    public static Bitmap renderGlobe(int side, double lon0, double lat0, boolean flipped, BodyContext time, Bitmap map) {
        double[] sun = new EphemerisBuilder(time).subsolarPoint();
        double sinD = Math.sin(Math.toRadians(sun[1]));
        double cosD = Math.cos(Math.toRadians(sun[1]));
        int[] pixels = new int[side * side];
        int mapW = map != null ? map.getWidth() : 0;
        int mapH = map != null ? map.getHeight() : 0;
        int[] mapPixels = null;
        if (map != null) {
            mapPixels = new int[mapW * mapH];
            map.getPixels(mapPixels, 0, mapW, 0, 0, mapW, mapH);
        }
        double r = side / 2.0;
        double twilight = Math.sin(Math.toRadians(-6.0));
        for (int j = 0; j < side; j++) {
            for (int i = 0; i < side; i++) {
                double px = (i + 0.5 - r) / r;
                double py = (r - j - 0.5) / r;
                if (flipped) {
                    px = -px;
                    py = -py;
                }
                double[] ll = inverse(px, py, lon0, lat0);
                if (ll == null) {
                    continue;
                }
                int color;
                if (mapPixels != null) {
                    int mx = (int) ((ll[1] + 180.0) / 360.0 * mapW);
                    int my = (int) ((90.0 - ll[0]) / 180.0 * mapH);
                    color = mapPixels[Math.max(0, Math.min(mapH - 1, my)) * mapW + Math.max(0, Math.min(mapW - 1, mx))];
                } else {
                    color = Color.rgb(38, 92, 160);
                }
                double phi = Math.toRadians(ll[0]);
                double sinH = Math.sin(phi) * sinD + Math.cos(phi) * cosD * Math.cos(Math.toRadians(ll[1] - sun[0]));
                double light;
                if (sinH >= 0.0) {
                    light = 1.0;
                } else if (sinH <= twilight) {
                    light = 0.3;
                } else {
                    light = 0.3 + 0.7 * (1.0 - sinH / twilight);
                }
                // the limb is darkened a little so the disc reads as a sphere
                double limb = 0.75 + 0.25 * Math.sqrt(Math.max(0.0, 1.0 - px * px - py * py));
                double f = light * limb;
                pixels[j * side + i] = Color.rgb((int) (Color.red(color) * f), (int) (Color.green(color) * f),
                        (int) (Color.blue(color) * f));
            }
        }
        if (map != null) {
            map.recycle();
        }
        return Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888);
    }

    /** The equator, tropics, polar circles and every 30th meridian on the visible side. */
    public static void drawCircles(Canvas canvas, float left, float top, int side, double lon0, double lat0, boolean flipped, int alpha) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.argb(alpha * 110 / 255, 255, 255, 255));
        paint.setStrokeWidth(Math.max(1.0f, side / 300.0f));
        float r = side / 2.0f;
        for (double lat : CIRCLES) {
            float[] last = null;
            for (int k = 0; k <= 360; k += 2) {
                last = segment(canvas, paint, left, top, r, flipped, forward(lat, k, lon0, lat0), last);
            }
        }
        for (int lon = -180; lon < 180; lon += 30) {
            float[] last = null;
            for (int k = -90; k <= 90; k += 2) {
                last = segment(canvas, paint, left, top, r, flipped, forward(k, lon, lon0, lat0), last);
            }
        }
    }

    private static float[] segment(Canvas canvas, Paint paint, float left, float top, float r, boolean flipped, double[] p, float[] last) {
        if (p[2] < 0.0) {
            return null;
        }
        double x = flipped ? -p[0] : p[0];
        double y = flipped ? -p[1] : p[1];
        float[] point = {left + r + (float) (x * r), top + r - (float) (y * r)};
        if (last != null) {
            canvas.drawLine(last[0], last[1], point[0], point[1], paint);
        }
        return point;
    }
}
