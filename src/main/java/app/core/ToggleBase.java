package app.core;

import android.view.View;

/**
 * Instances start with enabled false.
 */
public abstract class ToggleBase implements Toggleable, ObjectSelection {
    public boolean enabled = false;

    /** The selector's view, with the content it selects for. */
    public abstract View getView();
}
