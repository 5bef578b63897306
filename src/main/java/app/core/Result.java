package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import at.mivania.android.planets.R;

/**
 * The outcome of work that completed (DONE, or a Failure), and the colours of the current theme
 * that screens and dialogs style their views with.
 */
public class Result {
    /** Work that finished without a value. */
    public static final Result DONE = new Result();

    /** The colour values at the indices of the styled attributes, null where an attribute is unset. */
    public static Integer[] readColors(TypedArray attributes) {
        try {
            Integer[] colors = new Integer[attributes.length()];
            for (int i = 0; i < colors.length; i++) {
                colors[i] = attributes.hasValue(i) ? Integer.valueOf(attributes.getColor(i, 0)) : null;
            }
            return colors;
        } finally {
            attributes.recycle();
        }
    }

    /** The values of the colour attributes in the given theme. */
    public static Integer[] resolveThemeColors(Context context, int themeResId, int... attrs) {
        return readColors(context.obtainStyledAttributes(themeResId, attrs));
    }

    private static int themeColor(Context context, int attr, int fallback) {
        Integer color = readColors(context.getTheme().obtainStyledAttributes(new int[]{attr}))[0];
        return color != null ? color : fallback;
    }

    /** The context whose theme drawables are tinted with: the activity behind the given one. */
    public static Context themedContext(Context context) {
        return baseContext(context);
    }

    public static Context baseContext(Context context) {
        return ContextHelper.unwrap(context);
    }

    public static Context findActivity(Context context) {
        return ContextHelper.unwrap(context);
    }

    public static Context findHost(Context context) {
        return ContextHelper.unwrap(context);
    }

    public static Resources.Theme getTheme(Context context) {
        return context.getTheme();
    }

    /** Whether the current theme is a dark one. */
    public static boolean isDarkTheme(Context context) {
        TypedArray attributes = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.isLightTheme});
        try {
            if (attributes.hasValue(0)) {
                return !attributes.getBoolean(0, true);
            }
        } finally {
            attributes.recycle();
        }
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static Integer backgroundColor(Context context) {
        return readColors(context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.colorBackground}))[0];
    }

    public static int getBackgroundColor(Context context) {
        return themeColor(context, android.R.attr.colorBackground, isDarkTheme(context) ? Color.BLACK : Color.WHITE);
    }

    /** The colour of headings and links: the theme's accent. */
    public static int getThemeColor(Context context) {
        return themeColor(context, android.R.attr.colorAccent, themeColor(context, R.attr.colorPrimary, Color.GRAY));
    }

    /** The colour icons are tinted with. */
    public static int getIconColor(Context context) {
        return themeColor(context, R.attr.colorControlNormal, isDarkTheme(context) ? Color.WHITE : Color.DKGRAY);
    }

    /** The colour of outlines: the icon colour, half transparent. */
    public static int outlineColor(Context context) {
        int color = getIconColor(context);
        return Color.argb(128, Color.red(color), Color.green(color), Color.blue(color));
    }

    public static int toolbarColor(Context context) {
        return themeColor(context, R.attr.colorPrimary, getBackgroundColor(context));
    }

    public static Drawable tint(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        Drawable tinted = drawable.mutate();
        tinted.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return tinted;
    }

    public static Drawable getTintedDrawable(Context context, int resId) {
        return tint(context.getResources().getDrawable(resId, context.getTheme()), getIconColor(context));
    }

    public static Drawable getTintedDrawable(Context context, int resId, Resources.Theme theme) {
        return tint(context.getResources().getDrawable(resId, theme), getIconColor(context));
    }

    /** Tints an image button with the icon colour. */
    public static void applyStyle(Context context, ImageView button) {
        button.setColorFilter(getIconColor(context), PorterDuff.Mode.SRC_IN);
    }

    /** Shows a row as selected, with the theme's highlight behind it. */
    public static void setHighlighted(View view, boolean highlighted, boolean animate) {
        view.setSelected(highlighted);
        if (highlighted) {
            int color = getThemeColor(view.getContext());
            view.setBackgroundColor(Color.argb(48, Color.red(color), Color.green(color), Color.blue(color)));
        } else {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /** Gives the toolbar's texts and icons a colour that reads on the toolbar colour. */
    public static void styleToolbar(Context context, Toolbar toolbar) {
        int background = toolbarColor(context);
        double luminance = (0.299 * Color.red(background) + 0.587 * Color.green(background) + 0.114 * Color.blue(background)) / 255.0;
        int foreground = luminance > 0.6 ? Color.BLACK : Color.WHITE;
        toolbar.setTitleTextColor(foreground);
        toolbar.setSubtitleTextColor(foreground);
        Drawable overflow = toolbar.getOverflowIcon();
        if (overflow != null) {
            toolbar.setOverflowIcon(tint(overflow, foreground));
        }
        Drawable navigation = toolbar.getNavigationIcon();
        if (navigation != null) {
            toolbar.setNavigationIcon(tint(navigation, foreground));
        }
    }
}
