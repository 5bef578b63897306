package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;

/** A container that shows one of several titled pages. */
public interface PagePanel {
    PagePanel addPage(View page, int titleRes);

    PagePanel addListPage(View page, String title, Drawable icon);

    View getView();
}
