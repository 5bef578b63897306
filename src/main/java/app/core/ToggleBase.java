package app.core;

/**
 * Instances start with enabled false.
 */
public abstract class ToggleBase implements Toggleable, ObjectSelection {
    public boolean enabled = false;
}
