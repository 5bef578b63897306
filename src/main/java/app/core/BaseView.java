package app.core;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** Base of the screens' drawing views: a dark sky background and a model that can be refreshed. */
public abstract class BaseView extends View {

    public BaseView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        setFocusable(true);
    }

    /** Rebuilds what the view shows for its current size and time. */
    public abstract void refresh();
}
