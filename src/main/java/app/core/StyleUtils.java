package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import androidx.core.content.ContextCompat;

/** Reads colours from styled attributes. */
public final class StyleUtils {

    /**
     * The colour state list at index: from the colour resource it names if any (so themed
     * colours resolve), else from the value itself; null when the attribute is not set.
     */
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        if (!attributes.hasValue(index)) {
            return null;
        }
        int resId = attributes.getResourceId(index, 0);
        if (resId != 0) {
            ColorStateList list = ContextCompat.getColorStateList(context, resId);
            if (list != null) {
                return list;
            }
        }
        return attributes.getColorStateList(index);
    }
}
