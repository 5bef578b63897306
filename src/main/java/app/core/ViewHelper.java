/*
 * Passes a touch position to View.drawableHotspotChanged, which moves the view's drawable hotspot.
 */
package app.core;

import android.view.View;

public abstract class ViewHelper {
    public static void setHotspot(final View v, final float x, final float y) {
        v.drawableHotspotChanged(x, y);
    }
}
