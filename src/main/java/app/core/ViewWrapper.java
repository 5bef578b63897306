package app.core;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;

/** A view placed in a row of controls or a settings group, known by a key. */
public abstract class ViewWrapper implements ViewLayer {
    public final String key;

    public ViewWrapper(String key) {
        this.key = key;
    }

    @Override
    public abstract View getView();

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public boolean isVisible() {
        View view = getView();
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /** Lets an image button show only its icon over the bar it sits in. */
    public void applyTheme() {
        View view = getView();
        if (view instanceof ImageButton) {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
