/*
 * Predicate over Android views: accept tells whether a given View passes.
 */
package app.core;

import android.view.View;

public interface ViewFilter {
    boolean accept(View view);
}
