package app.core;

import android.view.Window;

/**
 * The action bar a Toolbar stands in for: its decor toolbar and the window callback that its
 * menu reports to.
 */
public class ToolbarController {
    public final ToolbarWrapper decorToolbar;
    public final Window.Callback windowCallback;

    public ToolbarController(ToolbarWrapper decorToolbar, Window.Callback windowCallback) {
        this.decorToolbar = decorToolbar;
        this.windowCallback = windowCallback;
    }
}
