package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

/** The app's resources by id: the URI a string holds, or a drawable for the context's theme. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    /** The URI that the string resource holds, such as a web page's address. */
    public static Uri getUri(Context context, int resId) {
        return Uri.parse(context.getString(resId));
    }

    public static Drawable getDrawable(Context context, int resId) {
        return context.getResources().getDrawable(resId, context.getTheme());
    }
}
