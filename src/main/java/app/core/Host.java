package app.core;

import android.content.Context;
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
    public Sidereal actionBar;

    public abstract void onActionModeDestroyed();

    /** Sets up the action bar of a screen that has one; actionBar stays null otherwise. */
    public void initActionBar() {
    }

    /** The context the action bar's views are themed with. */
    public Context getActionBarContext() {
        return this.window.getContext();
    }
}
