package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * The tint of a drawable: colors and blend mode, each when set.
 */
public final class TintList {
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public boolean hasTintList;
    public boolean hasTintMode;
}
