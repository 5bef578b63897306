package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** Shows the parts of a screen one below the other, without titles, each taking an equal share. */
public final class BlankScreen implements ScreenSource {
    public final LinearLayout layout;

    public BlankScreen(Context context) {
        this.layout = new LinearLayout(context);
        this.layout.setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public final BlankScreen addPage(View page, int titleRes) {
        if (page.getParent() instanceof ViewGroup) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        this.layout.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        return this;
    }

    @Override
    public final View getView() {
        return this.layout;
    }
}
