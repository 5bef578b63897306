package app.core;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Setter and getter for a lock flag, both keyed by a MenuBuilder.
 */
public interface StateHolder {
    void setLocked(MenuBuilder menu, boolean locked);
    boolean isLocked(MenuBuilder menu);
}
