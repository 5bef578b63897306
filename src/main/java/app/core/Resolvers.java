package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Resolves what a screen needs from a class or a context: the key of a view model class, the
 * activity behind a context, and tinted icons in the theme's icon colour.
 */
public final class Resolvers {

    /** The shared instance, for callers that need one. */
    public static final Resolvers factory = new Resolvers();

    private Resolvers() {
    }

    public static ModelKey forClass(Class cls) {
        return new ModelKey(cls);
    }

    public static ModelKey classOf(Class cls) {
        return new ModelKey(cls);
    }

    public static Resolver2 resolverFor(Class type) {
        return new LocalResolver(type);
    }

    /** The activity a context wraps, or the context itself when it wraps none. */
    public static Context getHost(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof android.app.Activity)) {
            final Context base = ((ContextWrapper) c).getBaseContext();
            if (base == null || base == c) break;
            c = base;
        }
        return c;
    }

    /** The theme's colour for icons (colorControlNormal, else the primary text colour). */
    public static int getIconColor(Context context) {
        final TypedArray a = context.getTheme().obtainStyledAttributes(
                new int[] { androidx.appcompat.R.attr.colorControlNormal, android.R.attr.textColorPrimary });
        try {
            return a.hasValue(0) ? a.getColor(0, 0xFF808080) : a.getColor(1, 0xFF808080);
        } finally {
            a.recycle();
        }
    }

    public static Drawable tintDrawable(Context context, int drawableRes, int color) {
        final Drawable drawable = DrawableCompat.wrap(context.getResources().getDrawable(drawableRes, context.getTheme()).mutate());
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }
}
