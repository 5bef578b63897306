/*
 * A callback that takes a view and its insets and returns the insets to use.
 */
package app.core;

import android.view.View;

public interface WindowInsetsListener2 {
    ViewInsets onApplyWindowInsets(View view, ViewInsets insets);
}
