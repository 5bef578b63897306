/*
 * Sets a drawable's color filter from a TintList for one view state, or clears the filter when no
 * usable tint is set.
 */
package app.core;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public final class DrawableTinter {
    /** Tints the drawable for its state; without a tint the drawable's filter is cleared. */
    public static void applyTint(Drawable drawable, TintList tint, int[] state) {
        if (!tint.hasTintList && !tint.hasTintMode) {
            drawable.clearColorFilter();
            return;
        }
        // A tint list without a mode is applied with SRC_IN.
        PorterDuff.Mode mode = tint.hasTintMode ? tint.tintMode : PorterDuff.Mode.SRC_IN;
        if (!tint.hasTintList || tint.tintList == null || mode == null) {
            drawable.clearColorFilter();
            return;
        }
        // A state the list has no color for gives color 0.
        drawable.setColorFilter(new PorterDuffColorFilter(tint.tintList.getColorForState(state, 0), mode));
    }
}
