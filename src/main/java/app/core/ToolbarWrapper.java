package app.core;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

/**
 * A toolbar that stands as the action bar: the toolbar, its title, the window callback that
 * receives its menu items, and whether the options menu is prepared.
 */
public final class ToolbarWrapper {
    public final Toolbar toolbar;
    public CharSequence title;
    public Window.Callback windowCallback;
    public boolean menuPrepared;

    public ToolbarWrapper(Toolbar toolbar, CharSequence title) {
        this.toolbar = toolbar;
        this.title = title;
    }
}
