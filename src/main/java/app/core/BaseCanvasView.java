package app.core;

import android.content.Context;

/** Base of the views that paint their whole content on the canvas each frame. */
public abstract class BaseCanvasView extends BaseView {

    public BaseCanvasView(Context context) {
        super(context);
    }
}
