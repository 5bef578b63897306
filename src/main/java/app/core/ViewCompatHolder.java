package app.core;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

/**
 * Per-view helpers: tags kept weakly by view, and the default handling of insets.
 */
public final class ViewCompatHolder {
    public static final WeakHashMap tags = new WeakHashMap();

    /** The insets left after the view's own handling. */
    public static ViewInsets applyInsets(View view, ViewInsets insets) {
        return new ViewInsets(ViewCompat.onApplyWindowInsets(view, insets));
    }
}
