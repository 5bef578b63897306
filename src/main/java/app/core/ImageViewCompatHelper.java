package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

/**
 * View helpers: recording the attributes a view was styled with, and handing received content to
 * a view.
 */
public final class ImageViewCompatHelper {
    public static final WeakHashMap viewCache = new WeakHashMap();

    public static void recordStyleable(View view, Context context, int[] styleable, AttributeSet attrs, TypedArray array, int defStyleAttr, int defStyleRes) {
        if (Build.VERSION.SDK_INT >= 29) {
            view.saveAttributeDataForStyleable(context, styleable, attrs, array, defStyleAttr, defStyleRes);
        }
    }

    /** The part of the content the view did not take, or null when it took all. */
    public static ContentInfoCompat commit(View view, Object content) {
        return ViewCompat.performReceiveContent(view, (ContentInfoCompat) content);
    }
}
