/*
 * Records the view in ViewRegistry's weak map, then sets the insets listener through ViewCompat.
 */
package app.core;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

/** Window insets for views on every API level. */
public final class ViewSupport {

    public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        // A second call replaces the listener stored for the view.
        ViewRegistry.views.put(view, listener);
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
