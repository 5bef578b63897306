/*
 * A callback that applies one insets dispatch to a view and its padding state.
 */
package app.core;

import android.view.View;

public interface InsetsApplier {
    InsetsSnapshot applyWindowInsets(View view, InsetsSnapshot insets, PaddingState paddingState);
}
