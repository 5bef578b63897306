package app.core;

import android.graphics.Color;
import android.view.View;

/**
 * A view laid over a graphics view, such as the tips, shown once the graphics view has been drawn
 * for the first time; alpha is the opacity of its background (0 to 255).
 */
public class Overlay {
    public final View view;
    public int alpha = 255;
    public boolean shown = false;

    public Overlay(View view) {
        this.view = view;
    }

    public void onDrawn() {
        if (!shown && view != null) {
            shown = true;
            view.post(() -> {
                view.setBackgroundColor(Color.argb(alpha, 32, 32, 32));
                view.setVisibility(View.VISIBLE);
            });
        }
    }
}
