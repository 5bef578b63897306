package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

/** The window side of a screen that shows support action modes. */
public abstract class Host {
    public Window window;
    public ViewGroup decorView;
    public Object actionMode;
    public View actionModeView;
    public PopupWindow actionModePopup;
    public Runnable showActionModePopup;
    public ViewAnimator fadeAnimator;

    public abstract void onActionModeDestroyed();
}
