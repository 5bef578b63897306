package app.core;

import android.view.View;

/** Arranges the parts of a screen as titled pages. */
public interface ScreenSource {
    ScreenSource addPage(View page, int titleRes);

    View getView();
}
