package app.core;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import org.mapsforge.core.graphics.GraphicFactory;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;

/**
 * The graphics the offline map layers draw with; made once for the application before the first
 * map layer.
 */
public final class RouteOptions {

    public static volatile RouteOptions instance = null;

    public final Application application;
    public final GraphicFactory graphicFactory;

    public RouteOptions(Application application) {
        this.application = application;
        AndroidGraphicFactory.createInstance(application);
        this.graphicFactory = AndroidGraphicFactory.INSTANCE;
    }

    /** The drawable drawn at its own size into a bitmap for a map marker. */
    public static MarkerBitmap createBitmap(Drawable drawable) {
        final int width = Math.max(1, drawable.getIntrinsicWidth());
        final int height = Math.max(1, drawable.getIntrinsicHeight());
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return new MarkerBitmap(bitmap);
    }
}
