/*
 * Contract for a layer that exposes its View, a string key and whether it is currently visible.
 */
package app.core;

import android.view.View;

public interface ViewLayer {
   View getView();

   String getKey();

   boolean isVisible();
}
