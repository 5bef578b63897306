package app.core;

/**
 * Setter and getter for a lock flag, both keyed by a MenuModel.
 */
public interface StateHolder {
    void setLocked(MenuModel menu, boolean locked);
    boolean isLocked(MenuModel menu);
}
