package app.core;

import android.view.View;

/** A container that shows one of several pages, each with a title and an icon. */
public interface PageController {
    PageController addPage(View page, int titleRes, int iconRes);

    View getView();

    int getFrontIndex();

    void setFrontIndex(int index);
}
