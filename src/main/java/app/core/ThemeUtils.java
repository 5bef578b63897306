/*
 * Reads colours and drawables from a context's theme and sets an activity's theme from the
 * settings. Most colour getters call resolveColor, which returns a fixed fallback when the
 * attribute id is 0, when the theme lacks the attribute, or when resolving throws. Some fallbacks
 * depend on isLightTheme, which itself resolves the background colour. tintDrawable loads its
 * drawable through the application instance, so the caller's activity theme plays no part there.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.R;

/** Colours, icons and themes taken from the current theme. */
public final class ThemeUtils {

    /** Sets the theme the settings choose on the activity, before its content is created. */
    public static void applyTheme(Activity activity, boolean noTitle) {
        // setTheme must run before the content view is set, or the views already created keep the
        // old theme.
        activity.setTheme(DefaultValues.createThemeInfo(3, activity).themeRes);
        // A no-title request also has to come before the content is set; AppCompat activities need
        // their own support call for it.
        if (noTitle) {
            if (activity instanceof AppCompatActivity) {
                ((AppCompatActivity) activity).supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            } else {
                activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
        }
    }

    /** The theme of the app's dialogs; 0 keeps the activity's own dialog theme. */
    public static int dialogTheme(Context context) {
        return 0;
    }

    public static int getDialogTheme(Context context) {
        return dialogTheme(context);
    }

    /**
     * Walks down the ContextWrapper chain to the first Activity. It stops on a null base or a base
     * that is the wrapper itself, so a self-loop cannot spin forever. It returns the original
     * context when no Activity is found.
     */
    public static Context unwrap(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper && !(current instanceof Activity)) {
            Context base = ((ContextWrapper) current).getBaseContext();
            if (base == null || base == current) {
                break;
            }
            current = base;
        }
        return current instanceof Activity ? current : context;
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    /** The drawable in the given colour. */
    public static Drawable tintDrawable(int color, int drawableRes) {
        // ContextCompat.getDrawable can return null for a missing resource, so the null check
        // below is needed.
        Drawable drawable = ContextCompat.getDrawable(PlanetsApp.getInstance(), drawableRes);
        if (drawable != null) {
            // mutate gives this drawable its own state, so the colour filter does not tint other
            // drawables loaded from the same resource.
            drawable = drawable.mutate();
            // SRC_IN keeps the drawable's alpha shape and fills it with the colour.
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        return drawable;
    }

    public static int getIconTint(Context context) {
        return resolveColor(context, android.R.attr.textColorSecondary, isLightTheme(context) ? Color.DKGRAY : Color.LTGRAY);
    }

    public static int accentColor(Context context) {
        // When no attribute has this name, attrId gives 0 and resolveColor returns the fallback
        // without touching the theme.
        return resolveColor(context, attrId(context, "colorAccent"), 0xFFF0A000);
    }

    public static int getPrimaryColor(Context context) {
        return resolveColor(context, attrId(context, "colorPrimary"), 0xFF1E4E8C);
    }

    public static int getSurfaceColor(Context context) {
        return resolveColor(context, android.R.attr.colorBackground, isLightTheme(context) ? Color.WHITE : Color.BLACK);
    }

    public static int getOnSurfaceColor(Context context) {
        return resolveColor(context, android.R.attr.textColorPrimary, isLightTheme(context) ? Color.BLACK : Color.WHITE);
    }

    /** Whether the theme's background is light. */
    public static boolean isLightTheme(Context context) {
        int background = resolveColor(context, android.R.attr.colorBackground, Color.WHITE);
        // The weights add to 1, so the result stays within 0 to 255; for example 0xFF303030 gives
        // 48 and counts as dark. An unresolved background falls back to white and counts as light.
        double luminance = 0.299 * Color.red(background) + 0.587 * Color.green(background) + 0.114 * Color.blue(background);
        return luminance >= 128.0;
    }

    /** The id of a theme attribute of the app or its libraries, by name. */
    public static int attrId(Context context, String name) {
        // getIdentifier returns 0 when nothing matches, which resolveColor treats as "use
        // fallback".
        return context.getResources().getIdentifier(name, "attr", context.getPackageName());
    }

    /** The colour of a theme attribute, or fallback when the theme has none. */
    public static int resolveColor(Context context, int attr, int fallback) {
        TypedValue value = new TypedValue();
        if (attr == 0) {
            return fallback;
        }
        try {
            if (context.getTheme().resolveAttribute(attr, value, true)) {
                // The attribute holds a colour literal, so its data is the ARGB value itself.
                if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                    return value.data;
                }
                // The attribute points to a resource, such as a colour or colour state list, and
                // getColor reads its colour. A state list yields its default colour.
                if (value.resourceId != 0) {
                    TypedArray array = context.obtainStyledAttributes(new int[]{attr});
                    try {
                        return array.getColor(0, fallback);
                    } finally {
                        // TypedArray instances are pooled, so recycle runs in finally even when
                        // getColor throws.
                        array.recycle();
                    }
                }
            }
        } catch (Exception e) {
            // fall back below
        }
        return fallback;
    }
}
